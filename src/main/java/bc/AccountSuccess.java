/*
 * Handles VerifyOtp's login or register answer. When success is "1" it stores the account fields
 * in the preferences that AuthRequest reads, then replaces the task with HomeScreen; otherwise it
 * toasts the server's msg. The dialog is dismissed first, whatever the answer.
 */
package bc;

import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.android.volley.Response;
import com.norvonor.android.HomeScreen;
import com.norvonor.android.VerifyOtp;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A login or register answer: keeps the account and opens HomeScreen, or shows the message.
 */
public class AccountSuccess implements Response.Listener<String> {
    public VerifyOtp verifyOtp;

    public AccountSuccess(VerifyOtp verifyOtp) {
        this.verifyOtp = verifyOtp;
    }

    @Override
    public void onResponse(String response) {
        verifyOtp.progressHelper.dialog.dismiss();
        try {
            JSONObject json = new JSONObject(response);
            if (json.getString("success").equals("1")) {
                // Every getString runs before apply, so a missing field throws first and nothing
                // is stored or opened; the exception is only printed.
                verifyOtp.getSharedPreferences("codegente", Context.MODE_PRIVATE).edit()
                        .putString("access_token", json.getString("access_token"))
                        .putString("mobile", json.getString("mobile"))
                        .putString("name", json.getString("name"))
                        .putString("wallet", json.getString("wallet"))
                        .putString("min_deposit", json.getString("min_deposit"))
                        .apply();
                Intent intent = new Intent(verifyOtp, HomeScreen.class);
                // Clearing the task drops VerifyOtp and earlier screens from the back stack, so
                // Back leaves the app instead of returning to the OTP step.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                verifyOtp.startActivity(intent);
                verifyOtp.finish();
            } else {
                Toast.makeText(verifyOtp, json.getString("msg"), Toast.LENGTH_SHORT).show();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
