/*
 * Robolectric tests of the betting flow: BettingScreen's easy and special tabs, the game buttons
 * that open SpMotor, and SpMotor's add, delete and submit. The helpers chain together. screen
 * builds BettingScreen for market KALYAN, button clicks a game button in the shown fragment and
 * returns the started intent, motor builds SpMotor from that intent, add fills number and amount
 * and taps add, and bets checks the three parallel lists. The submit tests sign a user in and
 * inspect the bets and wallet that the backend recorded.
 */
package com.norvonor.android;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.widget.CheckBox;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import bc.BetLists;
import bc.EasyBetFragment;
import bc.SpecialBetFragment;
import com.norvonor.v7.R;
import helpers.BetListAdapter;

import java.util.*;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class BettingTest extends BackendCase {

    /**
     * open_av chooses the first tab: "1" shows the easy fragment and "0" the special one.
     */
    BettingScreen screen(String openAv) {
        Intent in = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), BettingScreen.class)
                .putExtra("market", "KALYAN").putExtra("open_av", openAv)
                .putExtra("timing", "open").putExtra("market_type", "main");
        return Robolectric.buildActivity(BettingScreen.class, in).setup().get();
    }

    Fragment shown(BettingScreen s) {
        // Idles the main looper so pending fragment transactions commit before the lookup.
        shadowOf(Looper.getMainLooper()).idle();
        return s.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
    }

    /**
     * easy and special are the colours expected for each tab's text and underline: primary when
     * active, gray otherwise.
     */
    void tabs(BettingScreen s, int easy, int special) {
        assertEquals(easy, s.easyText.getCurrentTextColor());
        assertEquals(easy, ((ColorDrawable) s.easyLine.getBackground()).getColor());
        assertEquals(special, s.specialText.getCurrentTextColor());
        assertEquals(special, ((ColorDrawable) s.specialLine.getBackground()).getColor());
    }

    Intent button(String game, int id) {
        // The motor games' buttons sit in the easy fragment (open_av "1"), and the others in the
        // special one.
        BettingScreen s = screen(game.endsWith("motor") ? "1" : "0");
        shown(s).getView().findViewById(id).performClick();
        return shadowOf(s).getNextStartedActivity();
    }

    SpMotor motor(String game, int id) {
        return Robolectric.buildActivity(SpMotor.class, button(game, id)).setup().get();
    }

    /**
     * Fills the plain number and amount fields. choice_panna uses other fields, so its test sets
     * them directly.
     */
    void add(SpMotor m, String number, String amount) {
        m.numberInput.setText(number);
        m.amountInput.setText(amount);
        m.addButton.performClick();
    }

    /**
     * Checks the bets in order, that every type equals type, and that there is one amount per bet.
     */
    void bets(SpMotor m, String type, String... expected) {
        assertEquals(Arrays.asList(expected), m.selectedBets);
        assertEquals(Collections.nCopies(expected.length, type), m.betTypes);
        assertEquals(m.selectedBets.size(), m.selectedAmounts.size());
    }

    @Test
    public void tabsFollowOpenAvAndClicks() {
        BettingScreen s = screen("1");
        int primary = s.getColor(R.color.primary), gray = s.getColor(R.color.gray);
        assertTrue(shown(s) instanceof EasyBetFragment);
        tabs(s, primary, gray);
        s.specialMode.performClick();
        assertTrue(shown(s) instanceof SpecialBetFragment);
        tabs(s, gray, primary);
        s.easyMode.performClick();
        assertTrue(shown(s) instanceof EasyBetFragment);
        tabs(s, primary, gray);
        // A fresh screen with open_av "0" starts on the special tab.
        s = screen("0");
        assertTrue(shown(s) instanceof SpecialBetFragment);
        tabs(s, gray, primary);
    }

    @Test
    public void gameButtonsOpenSpMotorWithBetListsPannas() {
        ArrayList<String> sp = new ArrayList<>(), dp = new ArrayList<>(), tp = new ArrayList<>();
        // Builds reference sp, dp and tp lists through BetLists to compare with the intents.
        new BetLists(screen("1"), sp, dp, tp);
        Intent in = button("dp_motor", R.id.dp_motor);
        assertEquals(SpMotor.class.getName(), in.getComponent().getClassName());
        // The button passes its game name together with the screen's market, open_av, timing and
        // market_type.
        assertEquals("dp_motor KALYAN 1 open main", in.getStringExtra("game") + " " + in.getStringExtra("market") + " "
                + in.getStringExtra("open_av") + " " + in.getStringExtra("timing") + " " + in.getStringExtra("market_type"));
        assertEquals(dp, in.getStringArrayListExtra("list"));
        assertEquals(sp, button("sp_motor", R.id.sp_motor).getStringArrayListExtra("list"));
        List<String> all = button("panel", R.id.panel).getStringArrayListExtra("list");
        // The panel game receives 220 pannas.
        assertEquals(220, all.size());
        SpMotor m = Robolectric.buildActivity(SpMotor.class, in).setup().get();
        // SpMotor splits the list back into single, double and triple pannas, and sets make the
        // comparison ignore order.
        assertEquals(new HashSet<>(m.singlePannas), new HashSet<>(sp));
        assertEquals(new HashSet<>(m.doublePannas), new HashSet<>(dp));
        assertEquals(new HashSet<>(m.triplePannas), new HashSet<>(tp));
        // The number of distinct panel entries equals the three group sizes added together, and
        // the next check confirms panel contains each group.
        assertEquals(sp.size() + dp.size() + tp.size(), new HashSet<>(all).size());
        assertTrue(all.containsAll(sp) && all.containsAll(dp) && all.containsAll(tp));
    }

    @Test
    public void motorAndSpdptpAdd() {
        SpMotor m = motor("sp_motor", R.id.sp_motor);
        // Digits 1234 give every ascending three-digit choice, 123, 124, 134 and 234: four bets of
        // 10, totalling 40.
        add(m, "1234", "10");
        assertEquals(new HashSet<>(Arrays.asList("123", "124", "134", "234")), new HashSet<>(m.selectedBets));
        bets(m, "sp_motor", m.selectedBets.toArray(new String[0]));
        assertEquals("40", m.totalAmountInput.getText().toString());
        m = motor("spdptp", R.id.spdptp);
        ((CheckBox) m.findViewById(R.id.triple_panna)).setChecked(true);
        add(m, "5", "10");
        add(m, "8", "25");
        bets(m, "Triplepatti", "555", "666");
        assertEquals("35", m.totalAmountInput.getText().toString());
    }

    @Test
    public void jodiGamesAdd() {
        SpMotor m = motor("groupjodi", R.id.groupjodi);
        // Number 17 yields eight Jodi bets at 10 each, 80 in all.
        add(m, "17", "10");
        bets(m, "Jodi", "12", "17", "21", "26", "62", "67", "71", "76");
        assertEquals("80", m.totalAmountInput.getText().toString());
        m = motor("panel", R.id.panel);
        // Panel number 236 yields eight three-digit bets, also typed Jodi.
        add(m, "236", "10");
        bets(m, "Jodi", "123", "128", "137", "178", "236", "268", "367", "678");
    }

    @Test
    public void choiceOddEvenAndBracketAdd() {
        SpMotor m = motor("choice_panna", R.id.choice_panna);
        // Digit fields 1, 23 and 45: a kept panna has 1 first, 2 or 3 second, and 4 or 5 third.
        m.firstDigit.setText("1");
        m.secondDigit.setText("23");
        m.thirdDigit.setText("45");
        m.choiceAmount.setText("20");
        m.addButton.performClick();
        assertEquals(new HashSet<>(Arrays.asList("124", "125", "134", "135")), new HashSet<>(m.selectedBets));
        // Every bet takes the choice amount of 20, and 4 × 20 = 80.
        assertEquals(Collections.nCopies(4, "20"), m.selectedAmounts);
        assertEquals("80", m.totalAmountInput.getText().toString());
        m = motor("odd_even", R.id.odd_even);
        // No number is needed; spinner position 0 gives the five odd digits.
        add(m, "", "10");
        bets(m, "odd_even", "1", "3", "5", "7", "9");
        m.oddEvenSpinner.setSelection(1);
        m.addButton.performClick();
        // The second add appends after the first five, so indices 5 to 9 hold the even digits.
        assertEquals(Arrays.asList("0", "2", "4", "6", "8"), m.selectedBets.subList(5, 10));
        m = motor("red_bracket", R.id.red_bracket);
        add(m, "", "10");
        // The half bracket pairs each digit with the digit five above it, modulo 10.
        bets(m, "red_bracket", "05", "16", "27", "38", "49", "50", "61", "72", "83", "94");
        m.redBracketSpinner.setSelection(1);
        m.addButton.performClick();
        // The full bracket appends the ten doubles at indices 10 to 19.
        assertEquals(Arrays.asList("00", "11", "22", "33", "44", "55", "66", "77", "88", "99"), m.selectedBets.subList(10, 20));
    }

    @Test
    public void addChecksAmountAndNumber() {
        SpMotor m = motor("sp_motor", R.id.sp_motor);
        // "9" is below the range, "10001" above it, and "" is empty; each gets the range message.
        for (String amount : new String[]{"9", "10001", ""}) {
            add(m, "123", amount);
            assertEquals("Enter amount between 10 - 10000", m.amountInput.getError().toString());
        }
        // A valid amount with an empty number marks the number field, and nothing is ever added.
        add(m, "", "100");
        assertNotNull(m.numberInput.getError());
        assertTrue(m.selectedBets.isEmpty());
    }

    @Test
    public void deleteRemovesRowAndResumsTotal() {
        SpMotor m = motor("sp_motor", R.id.sp_motor);
        add(m, "1234", "10");
        add(m, "567", "30");
        assertEquals("70", m.totalAmountInput.getText().toString());
        BetListAdapter a = (BetListAdapter) m.recyclerView.getAdapter();
        // Rows 0 to 3 are the four bets from 1234, and row 4 is 567, bound directly here.
        BetListAdapter.Holder h = a.onCreateViewHolder(m.recyclerView, 0);
        a.onBindViewHolder(h, 4);
        assertTrue(textOf(h.itemView).contains("567"));
        h.delete.performClick();
        // Delete sends a broadcast, and idling delivers it to SpMotor's receiver.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(4, m.selectedBets.size());
        assertEquals(4, m.selectedAmounts.size());
        assertEquals(4, m.betTypes.size());
        assertFalse(m.selectedBets.contains("567"));
        // 70 minus the deleted 30 leaves 40.
        assertEquals("40", m.totalAmountInput.getText().toString());
    }

    @Test
    public void submitPlacesBets() throws Exception {
        signIn("9000000001", 1000);
        SpMotor m = motor("groupjodi", R.id.groupjodi);
        // With no bets, submit only shows a toast and opens no dialog.
        m.submitButton.performClick();
        assertNotNull(ShadowToast.getTextOfLatestToast());
        assertNull(ShadowDialog.getLatestDialog());
        add(m, "17", "25");
        m.submitButton.performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // The lists are cleared only when the server reports success.
        waitFor(() -> m.selectedBets.isEmpty());
        assertEquals("Bet placed successfully", ShadowToast.getTextOfLatestToast());
        assertEquals(8, backend.bets.size());
        // Bet index 6 is 71 (12, 17, 21, 26, 62, 67, 71, 76), and the posted fields appear on the
        // recorded bet.
        assertEquals("KALYAN groupjodi open main 71 25 Jodi", String.join(" ", Arrays.asList("market", "game", "timing",
                "market_type", "number", "amount", "type").stream().map(k -> backend.bets.get(6).optString(k)).toArray(String[]::new)));
        // Eight bets × 25 = 200, taken from 1000, leaves 800.
        assertEquals("800", backend.users.get("9000000001").getString("wallet"));
        assertEquals("800", m.prefs.getString("wallet", null));
        assertTrue(textOf(m.findViewById(R.id.wallet_block)).contains("800"));
        // After clearing, the total shows 0.
        assertEquals("0", m.totalAmountInput.getText().toString());
    }

    @Test
    public void submitWithTooLittleWalletAndAddCash() throws Exception {
        // A wallet of 50 is less than the 80 that eight bets of 10 cost.
        signIn("9000000002", 50);
        SpMotor m = motor("groupjodi", R.id.groupjodi);
        add(m, "17", "10");
        m.submitButton.performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitFor(() -> "Insufficient balance".equals(ShadowToast.getTextOfLatestToast()));
        // The failure keeps all eight bets so they can be submitted again.
        assertEquals(8, m.selectedBets.size());
        assertTrue(backend.bets.isEmpty());
        // Add cash opens AddMoney.
        m.addCashButton.performClick();
        assertEquals(AddMoney.class.getName(), shadowOf(m).getNextStartedActivity().getComponent().getClassName());
    }
}
