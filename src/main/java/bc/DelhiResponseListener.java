/*
 * Fills DelhiGames's list with the market, result and time of each row. A tap opens BettingScreen
 * with market, open_av, and the row's time as timing. Unlike HomeFragment, it passes no
 * market_type extra.
 */
package bc;

import android.content.Intent;

import com.norvonor.android.BettingScreen;
import com.norvonor.android.DelhiGames;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * A tapped market opens its betting screen.
 */
public class DelhiResponseListener extends RowsListener {
    /**
     * The activity is final so that the anonymous adapter below can reach it when a row is tapped.
     */
    public DelhiResponseListener(final DelhiGames activity) {
        super(activity.appHelper.dialog, activity.recyclerView, new RowAdapter(new JSONArray(), "market", "result", "time") {
            @Override
            public void open(JSONObject row) {
                activity.startActivity(new Intent(activity, BettingScreen.class).putExtra("market", row.optString("market"))
                        .putExtra("open_av", row.optString("open_av")).putExtra("timing", row.optString("time")));
            }
        });
    }
}
