/*
 * Serves as both the listener and the error listener for AddMoney's calls, with code choosing how
 * a success answer is read. Code 3 refreshes the shown and stored wallet and minimum deposit. Code
 * 5 with success "1" updates the wallet and toasts msg. Everything else, code 0 included, only
 * toasts msg. Both paths first dismiss the progress dialog.
 */
package bc;

import android.content.Context;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.norvonor.android.AddMoney;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The deposit screen's answers by code: 3 wallet, 5 order status, 0 verification; 1, 2, 4 and 6
 * are errors.
 */
public class ResponseHandler implements Response.Listener<String>, Response.ErrorListener {
    public AddMoney addMoney;
    public int code;

    public ResponseHandler(AddMoney addMoney, int code) {
        this.addMoney = addMoney;
        this.code = code;
    }

    @Override
    public void onResponse(String response) {
        addMoney.progressHelper.dialog.dismiss();
        try {
            JSONObject json = new JSONObject(response);
            // Code 3 does not check success, so wallet and min_deposit must be present or the
            // parse throws into the catch.
            if (code == 3) {
                addMoney.balanceText.setText(json.getString("wallet"));
                addMoney.minimumText.setText("Minimum Deposit Points : ₹" + json.getString("min_deposit"));
                addMoney.getSharedPreferences("codegente", Context.MODE_PRIVATE).edit()
                        .putString("wallet", json.getString("wallet"))
                        .putString("min_deposit", json.getString("min_deposit"))
                        .apply();
            } else if (code == 5 && json.getString("success").equals("1")) {
                // Only the wallet is stored here; min_deposit keeps its earlier value.
                addMoney.getSharedPreferences("codegente", Context.MODE_PRIVATE).edit()
                        .putString("wallet", json.getString("wallet")).apply();
                addMoney.balanceText.setText(json.getString("wallet"));
                Toast.makeText(addMoney, json.getString("msg"), Toast.LENGTH_SHORT).show();
            } else {
                // Code 5 also lands here when success is not "1"; a missing msg throws, and
                // nothing is shown.
                Toast.makeText(addMoney, json.getString("msg"), Toast.LENGTH_SHORT).show();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        addMoney.progressHelper.dialog.dismiss();
        Toast.makeText(addMoney, "Check your internet connection", Toast.LENGTH_SHORT).show();
    }
}
