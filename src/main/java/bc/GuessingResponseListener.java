/*
 * Lists Guessing's rows as market and number; taps do nothing, because the base open is empty.
 */
package bc;

import com.norvonor.android.Guessing;

import org.json.JSONArray;

public class GuessingResponseListener extends RowsListener {
    public GuessingResponseListener(Guessing activity) {
        super(activity.appHelper.dialog, activity.recyclerView, new RowAdapter(new JSONArray(), "market", "number"));
    }
}
