/*
 * Handles a failed login or register call from VerifyOtp by closing its progress dialog if it is
 * open and showing a connection toast. Every VolleyError, including an HTTP error status, gets the
 * same message.
 */
package bc;

import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.norvonor.android.VerifyOtp;

/**
 * A failed login or register request.
 */
public class AccountError implements Response.ErrorListener {
    public VerifyOtp verifyOtp;

    public AccountError(VerifyOtp verifyOtp) {
        this.verifyOtp = verifyOtp;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        if (verifyOtp.progressHelper.dialog.isShowing()) {
            verifyOtp.progressHelper.dialog.dismiss();
        }
        Toast.makeText(verifyOtp, "Check your internet connection", Toast.LENGTH_SHORT).show();
    }
}
