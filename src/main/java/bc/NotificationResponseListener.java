/*
 * Lists each notification as title, message and date; taps do nothing, because the base open is
 * empty.
 */
package bc;

import com.norvonor.android.Notifications;

import org.json.JSONArray;

public class NotificationResponseListener extends RowsListener {
    public NotificationResponseListener(Notifications activity) {
        super(activity.appHelper.dialog, activity.recyclerView, new RowAdapter(new JSONArray(), "title", "message", "date"));
    }
}
