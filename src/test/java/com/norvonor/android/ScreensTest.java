/*
 * Tests the Delhi games, guessing, market chart, feed, web chart and notification screens, each
 * built by open with an optional "market" extra. rows waits for an adapter and checks that the
 * loading dialog has closed. It then lays the list out at 1080 by 1920 and returns textOf, which
 * separates cells with three spaces and ends each row with a newline. next takes the next started
 * intent and checks its target. backFinishes clicks R.id.back and expects the activity to finish.
 */
package com.norvonor.android;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.norvonor.v7.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class ScreensTest extends BackendCase {
    <T extends Activity> T open(Class<T> c, String market) {
        // A null market still puts the extra in the intent, with a null value.
        return Robolectric.buildActivity(c, new Intent().putExtra("market", market)).setup().get();
    }

    static String rows(RecyclerView r) {
        waitFor(() -> r.getAdapter() != null);
        // Assumes the screen showed a dialog while loading; with none, getLatestDialog returns
        // null and this line throws.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        // A fixed screen-sized layout binds every row before the text is read.
        r.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        r.layout(0, 0, 1080, 1920);
        return textOf(r);
    }

    static Intent next(Activity a, Class<?> c) {
        Intent i = shadowOf(a).getNextStartedActivity();
        assertEquals(c.getName(), i.getComponent().getClassName());
        return i;
    }

    static void backFinishes(Activity a) {
        a.findViewById(R.id.back).performClick();
        assertTrue(a.isFinishing());
    }

    @Test
    public void delhiGamesListsMarketsAndOpensBettingLedgerAndChart() throws Exception {
        signIn("9000000001", 500);
        DelhiGames a = open(DelhiGames.class, null);
        assertEquals("GALI   45   11:30 PM\nDISAWAR   72   05:00 AM\n", rows(a.recyclerView));
        a.recyclerView.getChildAt(1).performClick();
        Intent bet = next(a, BettingScreen.class);
        // Row 1 is DISAWAR; the expected string joins market, open_av and timing with single
        // spaces.
        assertEquals("DISAWAR 0 05:00 AM", bet.getStringExtra("market") + " " + bet.getStringExtra("open_av") + " " + bet.getStringExtra("timing"));
        a.result_history.performClick();
        // Both buttons open ledger; each call to next takes one intent off the queue, in order.
        next(a, ledger.class);
        a.bid_history.performClick();
        next(a, ledger.class);
        a.chart.performClick();
        Intent chart = next(a, charts.class);
        // Built from the captured intent so the activity receives the same href extra.
        charts c = Robolectric.buildActivity(charts.class, chart).setup().get();
        assertEquals(chart.getStringExtra("href"), shadowOf(c.webView).getLastLoadedUrl());
        // The page loaded is the href extra itself, and it must use https.
        assertTrue(chart.getStringExtra("href").startsWith("https://"));
        backFinishes(c);
    }

    @Test
    public void guessingChartAndFeedScreensShowTheirRowsAndGoBack() throws Exception {
        signIn("9000000002", 0);
        Guessing g = open(Guessing.class, null);
        assertEquals("KALYAN   128-13-337\nMILAN DAY   246-29-469\n", rows(g.recyclerView));
        backFinishes(g);
        ManualMarketchart m = open(ManualMarketchart.class, "KALYAN");
        // The market extra becomes the screen's title.
        assertEquals("KALYAN", m.market.getText().toString());
        assertEquals("01/06/2024   123-64-789\n02/06/2024   258-50-118\n03/06/2024   367-61-290\n", rows(m.recyclerView));
        backFinishes(m);
        FeedDetail f = open(FeedDetail.class, null);
        assertNotNull(f.findViewById(R.id.andExoPlayerView));
        // Opened without extras, the feed screen still has a player view, and R.id.content is a
        // WebView.
        assertTrue(f.findViewById(R.id.content) instanceof WebView);
        backFinishes(f);
    }

    @Test
    public void notificationsAskWithGetAndShowHistory() throws Exception {
        signIn("9000000003", 0);
        Notifications n = open(Notifications.class, null);
        assertEquals("Welcome   Markets are open every day from 10 AM.   01/06/2024\nHoliday   MAIN BAZAR is closed on Sunday.   02/06/2024\n", rows(n.recyclerView));
        assertEquals("Notification History", ((TextView) n.findViewById(R.id.titleee)).getText().toString());
        // The backend recorded exactly one request, a GET to get_notification.
        assertEquals("[GET get_notification]", backend.requests.toString());
        backFinishes(n);
    }

    @Test
    public void unreachableBackendDismissesDialogAndShowsToast() throws Exception {
        signIn("9000000004", 0);
        // Stopped before the screen opens, so the first request fails.
        backend.stop();
        open(Guessing.class, null);
        // A failed request must still dismiss the loading dialog.
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        assertEquals("Check your internet connection", ShadowToast.getTextOfLatestToast());
    }
}
