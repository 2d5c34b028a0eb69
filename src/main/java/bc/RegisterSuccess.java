/*
 * Register answers are handled exactly as AccountSuccess handles them.
 */
package bc;

import com.norvonor.android.VerifyOtp;

public class RegisterSuccess extends AccountSuccess {
    public RegisterSuccess(VerifyOtp verifyOtp) {
        super(verifyOtp);
    }
}
