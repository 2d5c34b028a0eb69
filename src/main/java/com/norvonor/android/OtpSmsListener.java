package com.norvonor.android;

import android.content.Intent;

/**
 * Asks the user to share the SMS; VerifyOtp.onActivityResult reads the code from the reply.
 */
public class OtpSmsListener {
    public VerifyOtp verifyOtp;

    public OtpSmsListener(VerifyOtp verifyOtp) {
        this.verifyOtp = verifyOtp;
    }

    public void onSuccess(Intent intent) {
        verifyOtp.startActivityForResult(intent, 200);
    }
}
