// Stands in for Firebase Auth (not served; a sign-in service): holds only what VerifyOtp calls.
package com.google.firebase.auth;

import com.google.android.gms.tasks.TaskExecutors;
import com.google.firebase.FirebaseException;

public class PhoneAuthProvider {
    /** Sends the code: the callbacks hear of it on the main thread. */
    public static void verifyPhoneNumber(final PhoneAuthOptions options) {
        TaskExecutors.MAIN_THREAD.execute(new Runnable() {
            @Override
            public void run() {
                options.callbacks.onCodeSent("verification-" + options.phoneNumber, new ForceResendingToken());
            }
        });
    }

    /** A resend token. */
    public static class ForceResendingToken {
    }

    /** Phone verification callbacks: completed, code sent, failed. */
    public abstract static class OnVerificationStateChangedCallbacks {
        public abstract void onVerificationCompleted(PhoneAuthCredential credential);

        public void onCodeSent(String verificationId, ForceResendingToken token) {
        }

        public abstract void onVerificationFailed(FirebaseException e);
    }
}
