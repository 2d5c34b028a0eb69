/*
 * Loads the markets each time its view is created. It shows a progress dialog, posts to
 * get_markets through the shared queue, and lets RowsListener fill the list with market, result
 * and time. Taps go through open(row), which subclasses such as ChartFragment override to change
 * the target without repeating the request.
 */
package bc;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.norvonor.android.BettingScreen;
import com.norvonor.v7.R;

import h3.AppContextHolder;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The markets from get_markets; a tap opens the market's BettingScreen.
 */
public class HomeFragment extends Fragment {
    public RecyclerView recyclerView;
    public AppHelper appHelper;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_home, container, false);
        recyclerView = view.findViewById(R.id.recyclerview);
        appHelper = new AppHelper((AppCompatActivity) getActivity());
        // The dialog is shown before the call is queued; RowsListener or ConnectionErrorListener
        // dismisses it when the call ends.
        appHelper.show();
        AppContextHolder.getQueue().add(new AuthRequest(getContext(), Request.Method.POST,
                "https://backend.example/admin/public/api/get_markets",
                new RowsListener(appHelper.dialog, recyclerView, new RowAdapter(new JSONArray(), "market", "result", "time") {
                    @Override
                    public void open(JSONObject row) {
                        // This calls the outer method explicitly so that a subclass's override
                        // runs, not the adapter's own open.
                        HomeFragment.this.open(row);
                    }
                }), new ConnectionErrorListener(getContext(), appHelper.dialog)));
        return view;
    }

    public void open(JSONObject row) {
        // optString gives "" for a missing key, so every extra is always set.
        startActivity(new Intent(getActivity(), BettingScreen.class).putExtra("market", row.optString("market"))
                .putExtra("open_av", row.optString("open_av")).putExtra("timing", row.optString("time"))
                .putExtra("market_type", row.optString("market_type")));
    }
}
