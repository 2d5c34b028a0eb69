package bc;

import android.content.Intent;

import com.norvonor.android.ManualMarketchart;

import org.json.JSONObject;

/**
 * The same markets as HomeFragment; a tap opens the market's chart.
 */
public class ChartFragment extends HomeFragment {
    @Override
    public void open(JSONObject row) {
        startActivity(new Intent(getActivity(), ManualMarketchart.class).putExtra("market", row.optString("market")));
    }
}
