// Stands in for Firebase Auth (not served; a sign-in service): holds only what VerifyOtp calls.
package w9;

/** A phone credential. */
public class t_2 {
}
