package bc;

import android.view.View;

import com.norvonor.android.BidHistory;

import java.util.ArrayList;

/**
 * A date shortcut of the bid history: loads the bets from its date.
 */
public class DateClickListener implements View.OnClickListener {
    public BidHistory bidHistory;
    public ArrayList<String> dates;
    public int i;

    public DateClickListener(BidHistory bidHistory, ArrayList<String> dates, int i) {
        this.bidHistory = bidHistory;
        this.dates = dates;
        this.i = i;
    }

    @Override
    public void onClick(View view) {
        bidHistory.loadBids(dates.get(i));
    }
}
