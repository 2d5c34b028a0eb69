/*
 * Login sends only the mobile that AccountRequest puts in; no other fields are added here.
 */
package bc;

import com.android.volley.Response;
import com.norvonor.android.VerifyOtp;

public class LoginRequest extends AccountRequest {
    public LoginRequest(VerifyOtp verifyOtp, int method, String url, Response.Listener<String> listener, Response.ErrorListener errorListener) {
        super(verifyOtp, method, url, listener, errorListener);
    }
}
