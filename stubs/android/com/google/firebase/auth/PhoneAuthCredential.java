// Stands in for Firebase Auth (not served; a sign-in service): holds only what VerifyOtp calls.
package com.google.firebase.auth;

/** A phone credential. */
public class PhoneAuthCredential {
}
