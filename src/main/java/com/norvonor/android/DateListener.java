package com.norvonor.android;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import java.text.SimpleDateFormat;
import java.util.Calendar;

/**
 * Receives the picked date and reloads the transaction list for it.
 */
public class DateListener implements DatePickerDialog.OnDateSetListener{
    public final Calendar c;
    public final TransactionHistory transactionHistory;

    public DateListener(TransactionHistory transactionHistory, Calendar c) {
        this.transactionHistory = transactionHistory;
        this.c = c;
    }

    @Override
    public void onDateSet(DatePicker datePicker, int year, int month, int dayOfMonth) {
        // DatePicker months are zero-based like Calendar.MONTH, so month is stored unchanged.
        c.set(Calendar.YEAR, year);
        c.set(Calendar.MONTH, month);
        c.set(Calendar.DAY_OF_MONTH, dayOfMonth);
        // Month first, like the first load and the date labels.
        SimpleDateFormat format = new SimpleDateFormat("MM/dd/yyyy");
        System.out.println(format.format(c.getTime()));
        transactionHistory.getTransactionHistory(format.format(c.getTime()));

    }

}
