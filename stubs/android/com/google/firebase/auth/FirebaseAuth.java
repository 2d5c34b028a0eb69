// Stands in for Firebase Auth (not served; a sign-in service): holds only what VerifyOtp calls.
package com.google.firebase.auth;

import android.app.Activity;

import w9.k0_2;

public class FirebaseAuth {
    public Verifier m = new Verifier();

    public static FirebaseAuth getInstance() {
        return new FirebaseAuth();
    }

    public boolean f() {
        return false;
    }

    /** Takes a phone verification request and runs it. */
    public static class Verifier {
        public Verifier a(FirebaseAuth auth, String phoneNumber, Activity activity, boolean flag) {
            return this;
        }

        public void c(k0_2 request) {
            request.run();
        }
    }
}
