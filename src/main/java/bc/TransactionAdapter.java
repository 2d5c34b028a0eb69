package bc;

import android.content.Context;

import java.util.ArrayList;

/**
 * The transactions of each date: remark, amount, type and time.
 */
public class TransactionAdapter extends DateGroupAdapter<TransactionItem> {

    public TransactionAdapter(Context context, ArrayList<ArrayList<TransactionItem>> items, ArrayList<String> dates) {
        super(context, items, dates);
    }

    @Override
    public String line(TransactionItem item) {
        return item.remark + "   " + item.amount + "   " + item.type + "   " + item.time;
    }
}
