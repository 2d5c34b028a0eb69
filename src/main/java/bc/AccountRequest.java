/*
 * Carries VerifyOtp's login and register form. The mobile goes in at construction, and subclasses
 * add their own fields to the same map, which Volley then reads through getParams.
 */
package bc;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import com.norvonor.android.VerifyOtp;

import java.util.HashMap;
import java.util.Map;

/**
 * VerifyOtp's login and register requests: form fields in `params`, the mobile always.
 */
public class AccountRequest extends StringRequest {
    public VerifyOtp verifyOtp;
    public HashMap<String, String> params = new HashMap<>();

    public AccountRequest(VerifyOtp verifyOtp, int method, String url, Response.Listener<String> listener, Response.ErrorListener errorListener) {
        super(method, url, listener, errorListener);
        this.verifyOtp = verifyOtp;
        // The mobile is copied now, so a later change to verifyOtp.mobile is not sent.
        params.put("mobile", verifyOtp.mobile);
    }

    @Override
    public Map<String, String> getParams() {
        return params;
    }
}
