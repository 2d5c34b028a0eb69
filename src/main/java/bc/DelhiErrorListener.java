/*
 * Closes DelhiGames's appHelper dialog and toasts a connection error.
 */
package bc;

import com.norvonor.android.DelhiGames;

public class DelhiErrorListener extends ConnectionErrorListener {
    public DelhiErrorListener(DelhiGames activity) {
        super(activity, activity.appHelper.dialog);
    }
}
