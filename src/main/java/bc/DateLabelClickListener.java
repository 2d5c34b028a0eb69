package bc;

import android.view.View;

import com.norvonor.android.TransactionHistory;

import java.util.ArrayList;

/**
 * A date label of the transaction history: loads the transactions from its date.
 */
public class DateLabelClickListener implements View.OnClickListener {
    public TransactionHistory transactionHistory;
    public ArrayList<String> dates;
    public int i;

    public DateLabelClickListener(TransactionHistory transactionHistory, ArrayList<String> dates, int i) {
        this.transactionHistory = transactionHistory;
        this.dates = dates;
        this.i = i;
    }

    @Override
    public void onClick(View view) {
        transactionHistory.getTransactionHistory(dates.get(i));
    }
}
