/*
 * Base for the signed-in calls: each send reads the access token and mobile from the shared
 * preferences that AccountSuccess writes. Subclasses add fields by putting into the map that
 * super.getParams() returns.
 */
package bc;

import android.content.Context;
import android.content.SharedPreferences;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;

/**
 * A request that sends the stored token as a Bearer header and the stored mobile as a form field.
 */
public class AuthRequest extends StringRequest {
    public Context context;

    public AuthRequest(Context context, int method, String url, Response.Listener<String> listener, Response.ErrorListener errorListener) {
        super(method, url, listener, errorListener);
        this.context = context;
    }

    public SharedPreferences prefs() {
        return context.getSharedPreferences("codegente", Context.MODE_PRIVATE);
    }

    @Override
    public Map<String, String> getHeaders() {
        HashMap<String, String> headers = new HashMap<>();
        // The token is read at send time; with no stored token this header is the literal "Bearer
        // null".
        headers.put("Authorization", "Bearer " + prefs().getString("access_token", null));
        return headers;
    }

    @Override
    public Map<String, String> getParams() {
        // A fresh mutable map is built on each call, so fields a subclass adds never leak between
        // requests.
        HashMap<String, String> params = new HashMap<>();
        params.put("mobile", prefs().getString("mobile", null));
        return params;
    }
}
