package com.norvonor.android;

import android.os.CountDownTimer;

/**
 * Keeps the resend button disabled, showing the seconds left, until the time is up.
 */
public class ResendTimer extends CountDownTimer {
    public VerifyOtp verifyOtp;

    public ResendTimer(VerifyOtp verifyOtp, long total, long step) {
        super(total, step);
        this.verifyOtp = verifyOtp;
    }

    @Override
    public void onTick(long left) {
        verifyOtp.resendButton.setEnabled(false);
        verifyOtp.resendButton.setText(String.valueOf(left / 1000));
    }

    @Override
    public void onFinish() {
        verifyOtp.resendButton.setEnabled(true);
        verifyOtp.resendButton.setText("Resend");
    }
}
