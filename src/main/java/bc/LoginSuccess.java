/*
 * Login answers are handled exactly as AccountSuccess handles them.
 */
package bc;

import com.norvonor.android.VerifyOtp;

public class LoginSuccess extends AccountSuccess {
    public LoginSuccess(VerifyOtp verifyOtp) {
        super(verifyOtp);
    }
}
