/*
 * Closes Guessing's appHelper dialog and toasts a connection error.
 */
package bc;

import com.norvonor.android.Guessing;

public class GuessingErrorListener extends ConnectionErrorListener {
    public GuessingErrorListener(Guessing activity) {
        super(activity, activity.appHelper.dialog);
    }
}
