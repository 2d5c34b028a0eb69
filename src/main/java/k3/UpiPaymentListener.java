/*
 * Handles the server's answer to a UPI payment request from AddMoney. The progress dialog is
 * closed first, whatever the answer. On a success of "1" the order id is stored in pendingOrderRef
 * before startPayment runs, so the later payment result can be tied to that order. Otherwise the
 * server's message is shown.
 */
package k3;

import android.widget.Toast;

import com.android.volley.Response;
import com.norvonor.android.AddMoney;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The upi_payment answer: keeps the order id and starts the payment, or shows the message.
 */
public class UpiPaymentListener implements Response.Listener<String> {
    public AddMoney addMoney;
    public String gateway;

    public UpiPaymentListener(AddMoney addMoney, String gateway) {
        this.addMoney = addMoney;
        this.gateway = gateway;
    }

    @Override
    public void onResponse(String response) {
        addMoney.progressHelper.dialog.dismiss();
        try {
            JSONObject json = new JSONObject(response);
            if (json.getString("success").equals("1")) {
                addMoney.pendingOrderRef = json.getString("order_id");
                addMoney.startPayment();
            } else {
                Toast.makeText(addMoney, json.getString("msg"), Toast.LENGTH_SHORT).show();
            }
        } catch (JSONException e) {
            // A malformed answer is only logged, and the user sees nothing beyond the closed
            // dialog.
            e.printStackTrace();
        }
    }
}
