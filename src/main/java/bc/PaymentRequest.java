/*
 * Asks for a payment order from AddMoney. It adds the amount field's text, the chosen gateway and
 * the activity's randomToken to the token and mobile.
 */
package bc;

import com.android.volley.Response;
import com.norvonor.android.AddMoney;

import java.util.Map;

/**
 * Asks for a payment order: the typed amount, the gateway and the screen's random token.
 */
public class PaymentRequest extends AuthRequest {
    public String gateway;

    public PaymentRequest(AddMoney activity, int method, String url, Response.Listener<String> listener, Response.ErrorListener errorListener, String gateway) {
        super(activity, method, url, listener, errorListener);
        this.gateway = gateway;
    }

    @Override
    public Map<String, String> getParams() {
        AddMoney addMoney = (AddMoney) context;
        Map<String, String> params = super.getParams();
        // The amount is read at send time and sent as typed, without the trim that AmountParser
        // applies.
        params.put("amount", addMoney.amountField.getText().toString());
        params.put("gateway", gateway);
        params.put("token", addMoney.randomToken);
        return params;
    }
}
