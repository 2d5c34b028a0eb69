/*
 * Takes the date picked in a date picker dialog, writes it into the given Calendar and reloads the
 * given BidHistory's bets for that day in dd/MM/yyyy form.
 */
package com.norvonor.android;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import java.text.SimpleDateFormat;
import java.util.Calendar;

public class DateSetListener implements DatePickerDialog.OnDateSetListener{

    public final Calendar calendar;
    public final BidHistory bidHistory;

    public DateSetListener(BidHistory bidHistory, Calendar calendar) {
        this.bidHistory = bidHistory;
        this.calendar = calendar;
    }

    @Override
    public void onDateSet(DatePicker datePicker, int year, int month, int dayOfMonth) {
        // DatePicker months are 0-based, like Calendar's, so no offset is needed: month 2 with day
        // 5 formats as 05/03 followed by the year.
        calendar.set(Calendar.YEAR, year);
        calendar.set(Calendar.MONTH, month);
        calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);

        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd/MM/yyyy");

        System.out.println(simpleDateFormat.format(calendar.getTime()));

        bidHistory.loadBids(simpleDateFormat.format(calendar.getTime()));
    }
}
