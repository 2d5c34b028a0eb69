// Stands in for Firebase Auth (not served; a sign-in service): holds only what VerifyOtp calls.
package u9;

/** A sign-in failure. */
public class f_2 extends Exception {
}
