/*
 * An AddMoney request that keeps all of OrderStatusRequest's behaviour and forwards every
 * argument, the transaction id included, unchanged.
 */
package bc;

import com.android.volley.Response;
import com.norvonor.android.AddMoney;

public class UpiVerificationRequest extends OrderStatusRequest {
    public UpiVerificationRequest(AddMoney activity, int method, String url, Response.Listener<String> listener, Response.ErrorListener errorListener, String txnId) {
        super(activity, method, url, listener, errorListener, txnId);
    }
}
