/*
 * An AuthRequest for AddMoney that adds nothing of its own and forwards method, URL and both
 * listeners unchanged.
 */
package bc;

import com.android.volley.Response;
import com.norvonor.android.AddMoney;

public class WalletRequest extends AuthRequest {
    public WalletRequest(AddMoney activity, int method, String url, Response.Listener<String> listener, Response.ErrorListener errorListener) {
        super(activity, method, url, listener, errorListener);
    }
}
