/*
 * Closes Notifications's appHelper dialog and toasts a connection error.
 */
package bc;

import com.norvonor.android.Notifications;

public class NotificationErrorListener extends ConnectionErrorListener {
    public NotificationErrorListener(Notifications activity) {
        super(activity, activity.appHelper.dialog);
    }
}
