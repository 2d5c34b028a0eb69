/*
 * Tests the bid and transaction history screens under Robolectric. Each test signs in, seeds rows
 * into the backend's lists, opens the screen and reads the rendered text of its RecyclerView. The
 * rows are labelled by how many days before today they are dated, so each assert can tell which
 * date range a list came from. reload keeps the current adapter and waits for a different one, so
 * it relies on each screen setting a new adapter every time it loads. The field r must be assigned
 * before shown or reload is called.
 */
package com.norvonor.android;

import static org.junit.Assert.*;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.view.View;
import androidx.recyclerview.widget.RecyclerView;
import com.android.volley.NetworkDispatcher;
import com.norvonor.v7.R;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.List;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class HistoryTest extends BackendCase {
    static final String M = "9000000001";
    /**
     * Read once when the class loads, so seed and the today-date check in the first test use the
     * same date.
     */
    static final LocalDate T = LocalDate.now();
    /**
     * The list that shown and reload read; each test sets it right after opening its screen.
     */
    RecyclerView r;

    /**
     * Adds one row to l for each value in ago, keyed k with label "X" plus the value: 3 gives "X3"
     * dated three days before T.
     */
    void seed(List<JSONObject> l, String k, int... ago) throws Exception {
        for (int a : ago) {
            // A negative value gives 20/01/2024, which none of the recent ranges reach, so "X-1"
            // appears only after pick chooses a date in January 2024.
            LocalDate d = a < 0 ? LocalDate.of(2024, 1, 20) : T.minusDays(a);
            l.add(new JSONObject().put("mobile", M).put("date", d.format(DateTimeFormatter.ofPattern("dd/MM/yyyy")))
                    .put(k, "X" + a).put("amount", "50").put("time", "10:00 AM"));
        }
    }

    String shown() {
        // Without an adapter the list has nothing to lay out, so the wait comes before measuring.
        waitFor(() -> r.getAdapter() != null);
        // An EXACTLY spec forces a 4000-pixel square whatever the parent is, large enough that
        // every seeded row gets a bound view for textOf to read.
        int m = View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY);
        r.measure(m, m);
        r.layout(0, 0, 4000, 4000);
        return textOf(r);
    }

    String reload(Runnable act) {
        Object a = r.getAdapter();
        act.run();
        // Compares references, so a screen that refreshed its data in the same adapter would never
        // end this wait.
        waitFor(() -> r.getAdapter() != a);
        return shown();
    }

    void pick(View calendar) {
        calendar.performClick();
        // The click on the calendar view must have opened a DatePickerDialog, or this cast fails.
        DatePickerDialog d = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePicker months start at zero, so month 0 is January: the picked date is 15 January
        // 2024.
        d.updateDate(2024, 0, 15);
        d.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    HomeScreen wallet() {
        HomeScreen h = Robolectric.buildActivity(HomeScreen.class).setup().get();
        h.bottom_bar.setSelectedItemId(R.id.wallet_bal);
        // Selecting the tab swaps fragments; the wait lasts until TransactionHistory sits in the
        // container.
        waitFor(() -> h.getSupportFragmentManager().findFragmentById(R.id.fragment_container) instanceof TransactionHistory);
        return h;
    }

    static long volleyWorkers() {
        // Starting a Volley RequestQueue starts NetworkDispatcher threads, so an unchanged count
        // across reloads means no further queue was started.
        return Thread.getAllStackTraces().keySet().stream().filter(t -> t instanceof NetworkDispatcher).count();
    }

    @Test
    public void bidHistoryLoadsTodayDateLabelAndPickedDate() throws Exception {
        signIn(M, 0);
        seed(backend.bets, "market", 0, 3, -1);
        ledger l = Robolectric.buildActivity(ledger.class).setup().get();
        BidHistory f = (BidHistory) l.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        r = f.bidRecycler;
        String s = shown();
        // The three spaces after X0 match the gap textOf leaves between cells, so the check needs
        // X0 to be a whole cell.
        assertTrue(s, s.contains(T.format(DateTimeFormatter.ofPattern("dd/MM/yyyy"))) && s.contains("X0   ") && !s.contains("X3"));
        s = reload(() -> f.date4Text.performClick());
        // This range takes in three days ago but not the fixed date, so exactly two rows remain:
        // X0 and X3.
        assertTrue(s, s.contains("X3") && !s.contains("X-1") && r.getAdapter().getItemCount() == 2);
        s = reload(() -> pick(f.calendarButton));
        assertTrue(s, s.contains("20/01/2024") && s.contains("X-1"));
        f.backButton.performClick();
        assertTrue(l.isFinishing());
    }

    @Test
    public void transactionHistoryLoadsByDateSpinnerAndPicker() throws Exception {
        signIn(M, 0);
        // Rows dated today, 2 and 5 days ago, and the fixed January date.
        seed(backend.transactions, "remark", 0, 2, 5, -1);
        HomeScreen h = wallet();
        TransactionHistory f = (TransactionHistory) h.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        r = f.recyclerView;
        String s = shown();
        assertTrue(s, s.contains("X0   ") && !s.contains("X2"));
        // Counted after the first load, to compare with the count once every reload is done.
        long workers = volleyWorkers();
        s = reload(() -> f.date3.performClick());
        assertTrue(s, s.contains("X2") && !s.contains("X5"));
        // Position 4 reaches 5 days back; position 3 below covers 2 days but not 5.
        s = reload(() -> f.spinner.setSelection(4, false));
        assertTrue(s, s.contains("X5") && !s.contains("X-1"));
        s = reload(() -> f.spinner.setSelection(3, false));
        assertTrue(s, s.contains("X2") && !s.contains("X5"));
        Object dialog = ShadowDialog.getLatestDialog();
        f.spinner.setSelection(0, false);
        waitFor(() -> true);
        // The latest dialog must be the same object, so choosing position 0 opens no new dialog.
        assertSame(dialog, ShadowDialog.getLatestDialog());
        s = reload(() -> pick(f.calendar));
        assertTrue(s, s.contains("X-1"));
        assertEquals(workers, volleyWorkers());
        f.back.performClick();
        assertTrue(h.isFinishing());
    }

    @Test
    public void noDataShowsNoDataText() throws Exception {
        signIn(M, 0);
        BidHistory b = (BidHistory) Robolectric.buildActivity(ledger.class).setup().get()
                .getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        // With no rows the message shows and the list is hidden.
        waitFor(() -> b.noDataText.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, b.bidRecycler.getVisibility());
        TransactionHistory t = (TransactionHistory) wallet().getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        waitFor(() -> t.no_text.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, t.recyclerView.getVisibility());
        // Only TransactionHistory's empty load is checked for a toast.
        assertEquals("No Data Found", ShadowToast.getTextOfLatestToast());
        HomeScreen h = Robolectric.buildActivity(HomeScreen.class).setup().get();
        h.bottom_bar.setSelectedItemId(R.id.wallet_bal);
        // Commits the tab switch now, so left is the fragment that was just added.
        h.getSupportFragmentManager().executePendingTransactions();
        TransactionHistory left = (TransactionHistory) h.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        h.bottom_bar.setSelectedItemId(R.id.home);
        h.getSupportFragmentManager().executePendingTransactions();
        // Switching away before its load ends must still close that fragment's dialog.
        waitFor(() -> !left.appHelper.dialog.isShowing());
    }
}
