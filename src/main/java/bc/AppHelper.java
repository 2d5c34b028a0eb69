package bc;

import android.app.Dialog;
import android.widget.ProgressBar;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The progress dialog each screen shows while a request runs.
 */
public class AppHelper {
    public Dialog dialog;

    public AppHelper(AppCompatActivity activity) {
        dialog = new Dialog(activity);
        dialog.setContentView(new ProgressBar(activity));
        dialog.setCancelable(false);
    }

    public void show() {
        dialog.show();
    }
}
