/*
 * Tests HomeScreen's launcher entry, its bottom-bar tabs, its "switch" intent extra and the links
 * on the More tab. Before each test a user is signed in with a wallet of 500. shown idles the main
 * looper first, so that pending fragment transactions are committed before the container is read.
 * tap clicks a row of the market list and returns the intent that click started. opened reduces
 * that intent to the name of its target class.
 */
package com.norvonor.android;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import bc.ChartFragment;
import bc.HomeFragment;

import com.norvonor.v7.R;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

public class HomeScreenTest extends BackendCase {
    @Before
    public void user() throws Exception {
        signIn("9876543210", 500);
    }

    HomeScreen start(Intent intent) {
        return Robolectric.buildActivity(HomeScreen.class, intent).setup().get();
    }

    Fragment shown(HomeScreen a) {
        // Commits pending fragment transactions and runs queued main-thread work, so the fragment
        // read next is the current one.
        ShadowLooper.idleMainLooper();
        return a.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
    }

    Intent tap(HomeScreen a, int row) {
        RecyclerView r = a.findViewById(R.id.recyclerview);
        // The backend's market list has three rows, and clicking before they are laid out would
        // find no child.
        waitFor(() -> r.getChildCount() == 3);
        r.getChildAt(row).performClick();
        // Takes the recorded intent off the queue; when the click started nothing this is null,
        // and opened then throws.
        return shadowOf(a).getNextStartedActivity();
    }

    static String opened(Intent i) {
        return i.getComponent().getClassName();
    }

    @Test
    public void launcherShowsMarketsAndTapOpensBetting() {
        Context c = RuntimeEnvironment.getApplication();
        Intent launch = c.getPackageManager().getLaunchIntentForPackage(c.getPackageName());
        // The manifest's launcher entry must resolve to HomeScreen.
        assertEquals(HomeScreen.class.getName(), opened(launch));
        HomeScreen a = start(launch);
        assertEquals(HomeFragment.class, shown(a).getClass());
        Intent i = tap(a, 2);
        // Once the list is filled the loading dialog must be dismissed.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        String text = textOf(a.findViewById(R.id.recyclerview));
        // The first market shows its full result, while MAIN BAZAR shows only masked digits; rows
        // are separated by newlines.
        assertTrue(text, text.contains("KALYAN   123-64-789   10:00 AM - 12:00 PM\nMILAN DAY")
                && text.contains("MAIN BAZAR   ***-**-***   09:30 PM - 11:55 PM"));
        assertEquals(BettingScreen.class.getName(), opened(i));
        // Row 2 is MAIN BAZAR; the four extras are joined with "|", so one mismatch shows them all
        // in the failure.
        assertEquals("MAIN BAZAR|0|09:30 PM - 11:55 PM|main", i.getStringExtra("market") + "|"
                + i.getStringExtra("open_av") + "|" + i.getStringExtra("timing") + "|" + i.getStringExtra("market_type"));
    }

    @Test
    public void eachTabShowsItsFragmentAndWalletHasBadge() {
        HomeScreen a = start(new Intent());
        // The badge view's parent must be the wallet item inside the bottom bar.
        assertSame(a.bottom_bar.findViewById(R.id.wallet_bal), a.findViewById(R.id.indicator).getParent());
        // ids[n] pairs with shows[n]; home comes last, so the loop also checks that returning home
        // replaces the previous tab.
        int[] ids = {R.id.charts, R.id.wallet_bal, R.id.my_bids, R.id.more, R.id.home};
        Class<?>[] shows = {ChartFragment.class, TransactionHistory.class, BidHistory.class, MoreFragment.class, HomeFragment.class};
        for (int n = 0; n < ids.length; n++) {
            a.bottom_bar.setSelectedItemId(ids[n]);
            assertEquals(shows[n], shown(a).getClass());
            // Exactly one fragment after each switch, so a tab replaces the previous fragment
            // instead of stacking on it.
            assertEquals(1, a.getSupportFragmentManager().getFragments().size());
        }
    }

    @Test
    public void switchChartShowsChartsOtherValueLeavesEmpty() {
        HomeScreen a = start(new Intent().putExtra("switch", "chart"));
        assertEquals(ChartFragment.class, shown(a).getClass());
        // With ChartFragment shown, row 1 opens ManualMarketchart for that market.
        Intent i = tap(a, 1);
        assertEquals(ManualMarketchart.class.getName(), opened(i));
        assertEquals("MILAN DAY", i.getStringExtra("market"));
        a = start(new Intent().putExtra("switch", "home"));
        // A "switch" value of "home" leaves the container empty here.
        assertNull(shown(a));
    }

    @Test
    public void moreRowsAndWhatsappOpenTheirScreens() {
        HomeScreen a = start(new Intent().putExtra("switch", "none"));
        a.bottom_bar.setSelectedItemId(R.id.more);
        // Called only to idle the looper, so the More fragment's rows exist before they are
        // clicked.
        shown(a);
        int[] rows = {R.id.notifications, R.id.guessing, R.id.delhi_games};
        Class<?>[] screens = {Notifications.class, Guessing.class, DelhiGames.class};
        for (int n = 0; n < rows.length; n++) {
            a.findViewById(rows[n]).performClick();
            assertEquals(screens[n].getName(), opened(shadowOf(a).getNextStartedActivity()));
        }
        a.whatsapp_lay.performClick();
        Intent w = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, w.getAction());
        // The data is the fixed prefix followed by the whatsapp string resource.
        assertEquals("https://wa.me/" + a.getString(R.string.whatsapp), w.getDataString());
    }
}
