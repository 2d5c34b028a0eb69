/*
 * Reports a payment result for AddMoney. It adds the gateway's txn_id from the constructor and the
 * activity's pendingOrderRef as order_id to the token and mobile.
 */
package bc;

import com.android.volley.Response;
import com.norvonor.android.AddMoney;

import java.util.Map;

/**
 * Reports the gateway's transaction id for the pending order.
 */
public class OrderStatusRequest extends AuthRequest {
    public String txnId;

    public OrderStatusRequest(AddMoney activity, int method, String url, Response.Listener<String> listener, Response.ErrorListener errorListener, String txnId) {
        super(activity, method, url, listener, errorListener);
        this.txnId = txnId;
    }

    @Override
    public Map<String, String> getParams() {
        Map<String, String> params = super.getParams();
        params.put("txn_id", txnId);
        // pendingOrderRef is read when the body is built, so the value current at send time goes
        // out.
        params.put("order_id", ((AddMoney) context).pendingOrderRef);
        return params;
    }
}
