package bc;

import android.content.Context;

import java.util.ArrayList;

/**
 * The bets of each date: market, number, amount, status and time.
 */
public class BidHistoryAdapter extends DateGroupAdapter<BetItem> {

    public BidHistoryAdapter(Context context, ArrayList<ArrayList<BetItem>> items, ArrayList<String> dates) {
        super(context, items, dates);
    }

    @Override
    public String line(BetItem item) {
        return item.market + "   " + item.number + "   " + item.amount + "   " + item.status + "   " + item.time;
    }
}
