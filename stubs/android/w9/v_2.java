// Stands in for Firebase Auth (not served; a sign-in service): holds only what VerifyOtp calls.
package w9;

/** Phone verification callbacks: completed, code sent, failed. */
public abstract class v_2 {
    public abstract void c(t_2 credential);

    public abstract void b(String verificationId, u_2 token);

    public abstract void d(u9.f_2 e);
}
