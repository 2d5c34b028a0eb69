/*
 * Sends a resend tap to VerifyOtp.sendOtp. ResendTimer keeps the button disabled while its
 * countdown runs.
 */
package v3;

import android.view.View;

import com.norvonor.android.VerifyOtp;

/**
 * Sends the OTP again.
 */
public class ResendClickListener implements View.OnClickListener {
    public VerifyOtp verifyOtp;

    public ResendClickListener(VerifyOtp verifyOtp) {
        this.verifyOtp = verifyOtp;
    }

    @Override
    public void onClick(View view) {
        verifyOtp.sendOtp();
    }
}
