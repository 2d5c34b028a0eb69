/*
 * Register sends mobile, name, refer and email; the values are copied from VerifyOtp when the
 * request is built.
 */
package bc;

import com.android.volley.Response;
import com.norvonor.android.VerifyOtp;

public class RegisterRequest extends AccountRequest {
    public RegisterRequest(VerifyOtp verifyOtp, int method, String url, Response.Listener<String> listener, Response.ErrorListener errorListener) {
        super(verifyOtp, method, url, listener, errorListener);
        String email = verifyOtp.getIntent().getStringExtra("email");
        params.put("name", verifyOtp.userName);
        params.put("refer", verifyOtp.referCode);
        // A missing email extra is sent as an empty field rather than left out.
        params.put("email", email == null ? "" : email);
    }
}
