/*
 * Shows the chart rows as date and result in ManualMarketchart's list; taps do nothing.
 */
package bc;

import com.norvonor.android.ManualMarketchart;

import org.json.JSONArray;

public class ManualChartResponseListener extends RowsListener {
    public ManualChartResponseListener(ManualMarketchart activity, AppHelper appHelper) {
        super(appHelper.dialog, activity.recyclerView, new RowAdapter(new JSONArray(), "date", "result"));
    }
}
