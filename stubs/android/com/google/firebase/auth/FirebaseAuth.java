// Stands in for Firebase Auth (not served; a sign-in service): holds only what VerifyOtp calls.
package com.google.firebase.auth;

public class FirebaseAuth {
    public static FirebaseAuth getInstance() {
        return new FirebaseAuth();
    }
}
