/*
 * Register failures behave exactly like AccountError; nothing is added.
 */
package bc;

import com.norvonor.android.VerifyOtp;

public class RegisterError extends AccountError {
    public RegisterError(VerifyOtp verifyOtp) {
        super(verifyOtp);
    }
}
