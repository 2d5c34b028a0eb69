// Stands in for Firebase (not served; a sign-in service): holds only what VerifyOtp calls.
package com.google.firebase;

/** A sign-in failure. */
public class FirebaseException extends Exception {
}
