// Stands in for Firebase Auth (not served; a sign-in service): holds only what VerifyOtp calls.
package w9;

/** A resend token. */
public class u_2 {
}
