/*
 * Adds the chart's market to AuthRequest's token and mobile. The constructor accepts only a
 * ManualMarketchart, which keeps the cast in getParams valid.
 */
package bc;

import com.android.volley.Response;
import com.norvonor.android.ManualMarketchart;

import java.util.Map;

/**
 * Also sends the market whose chart is asked for.
 */
public class ManualChartRequest extends AuthRequest {
    public ManualChartRequest(ManualMarketchart activity, int method, String url, Response.Listener<String> listener, Response.ErrorListener errorListener) {
        super(activity, method, url, listener, errorListener);
    }

    @Override
    public Map<String, String> getParams() {
        Map<String, String> params = super.getParams();
        // marketName is read when Volley builds the body, not at construction.
        params.put("market", ((ManualMarketchart) context).marketName);
        return params;
    }
}
