/*
 * Shared error listener for the list screens: it closes the given progress dialog and toasts a
 * connection message for any Volley failure. Subclasses only choose which activity and dialog to
 * pass.
 */
package bc;

import android.app.Dialog;
import android.content.Context;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * Dismisses the dialog and tells the user to check the connection.
 */
public class ConnectionErrorListener implements Response.ErrorListener {
    public Context context;
    public Dialog dialog;

    public ConnectionErrorListener(Context context, Dialog dialog) {
        this.context = context;
        this.dialog = dialog;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        dialog.dismiss();
        Toast.makeText(context, "Check your internet connection", Toast.LENGTH_SHORT).show();
    }
}
