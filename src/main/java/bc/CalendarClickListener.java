/*
 * Opens a date picker preset to the shared Calendar and hands the picked date to a listener for
 * whichever history screen built it. Each constructor sets only one screen field. onClick uses the
 * bid path when bidHistory is non-null and the transaction path otherwise.
 */
package bc;

import android.app.DatePickerDialog;
import android.view.View;

import com.norvonor.android.BidHistory;
import com.norvonor.android.DateListener;
import com.norvonor.android.DateSetListener;
import com.norvonor.android.TransactionHistory;

import java.util.Calendar;

/**
 * Opens a date picker on the calendar's date; the picked date reloads the bid or transaction list.
 */
public class CalendarClickListener implements View.OnClickListener {
    public BidHistory bidHistory;
    public TransactionHistory transactionHistory;
    public Calendar calendar;

    public CalendarClickListener(BidHistory bidHistory, Calendar calendar) {
        this.bidHistory = bidHistory;
        this.calendar = calendar;
    }

    public CalendarClickListener(TransactionHistory transactionHistory, Calendar calendar) {
        this.transactionHistory = transactionHistory;
        this.calendar = calendar;
    }

    @Override
    public void onClick(View view) {
        // A listener built by the TransactionHistory constructor has bidHistory null, so it gets
        // DateListener.
        DatePickerDialog.OnDateSetListener listener = bidHistory != null
                ? new DateSetListener(bidHistory, calendar) : new DateListener(transactionHistory, calendar);
        new DatePickerDialog(view.getContext(), listener, calendar.get(Calendar.YEAR),
                calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)).show();
    }
}
