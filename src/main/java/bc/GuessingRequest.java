/*
 * Behaves the same as AuthRequest: the stored token as a Bearer header and the stored mobile as
 * the only field.
 */
package bc;

import android.content.Context;

import com.android.volley.Response;

public class GuessingRequest extends AuthRequest {
    public GuessingRequest(Context context, int method, String url, Response.Listener<String> listener, Response.ErrorListener errorListener) {
        super(context, method, url, listener, errorListener);
    }
}
