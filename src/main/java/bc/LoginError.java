/*
 * Login failures behave exactly like AccountError; nothing is added.
 */
package bc;

import com.norvonor.android.VerifyOtp;

public class LoginError extends AccountError {
    public LoginError(VerifyOtp verifyOtp) {
        super(verifyOtp);
    }
}
