/*
 * Robolectric tests of AddMoney against the BackendServer that BackendCase starts. open signs a
 * user in, sets the server's wallet to 400 and its minimum deposit to 150, builds the activity and
 * waits until 400 is shown. pay enters 500, waits for the order id, checks the pending order,
 * builds the gateway activity from the started intent and feeds its result back. The tests cover
 * stored values, the preset, input checks, unpaid and captured results, back, and network failure.
 */
package com.norvonor.android;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.norvonor.v7.R;
import com.switchpay.android.SwitchPayActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class AddMoneyTest extends BackendCase {
    /**
     * The test user's mobile number, also the key into backend.users.
     */
    static final String M = "9000000001";

    SharedPreferences prefs() {
        // The same preferences file the app writes, so the tests read what AddMoney stored.
        return RuntimeEnvironment.getApplication().getSharedPreferences("codegente", Context.MODE_PRIVATE);
    }

    AddMoney open() throws Exception {
        // The local wallet is 250 and the server's is 400, so seeing 400 proves the screen loaded
        // it from the server. signIn also stores a local minimum of 100, against the server's 150.
        signIn(M, 250);
        backend.users.get(M).put("wallet", "400");
        backend.data.put("min_deposit", "150");
        AddMoney a = Robolectric.buildActivity(AddMoney.class).setup().get();
        waitFor(() -> a.balanceText.getText().toString().equals("400"));
        return a;
    }

    void tapPay(AddMoney a, String amount) {
        a.amountField.setText(amount);
        a.findViewById(R.id.payment_gateway_icon).performClick();
    }

    // Pays at the stand-in gateway and hands its result back to the screen.
    void pay(AddMoney a) throws Exception {
        tapPay(a, "500");
        // pendingOrderRef is set only after the server answers the payment request with success.
        waitFor(() -> a.pendingOrderRef != null);
        assertEquals("pending", backend.orders.get(a.pendingOrderRef).getString("status"));
        assertEquals("500", backend.orders.get(a.pendingOrderRef).getString("amount"));
        // The gateway was started for a result, and its intent is reused to build that activity
        // directly.
        ShadowActivity.IntentForResult started = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(SwitchPayActivity.class.getName(), started.intent.getComponent().getClassName());
        Activity gate = Robolectric.buildActivity(SwitchPayActivity.class, started.intent).create().get();
        Intent data = shadowOf(gate).getResultIntent();
        // Delivering RESULT_OK with the gateway's data runs AddMoney's result handling.
        shadowOf(a).receiveResult(started.intent, Activity.RESULT_OK, data);
    }

    @Test
    public void opensWithWalletAndMinimumFromServerAndStoresThem() throws Exception {
        AddMoney a = open();
        assertEquals("Minimum Deposit Points : ₹150", a.minimumText.getText().toString());
        // The server values have replaced the 250 and 100 that signIn stored.
        assertEquals("400", prefs().getString("wallet", null));
        assertEquals("150", prefs().getString("min_deposit", null));
        // The loading dialog has been closed after the answer.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void presetFillsAmount() throws Exception {
        AddMoney a = open();
        // The button with id depost_1000 fills 2000.
        a.findViewById(R.id.depost_1000).performClick();
        assertEquals("2000", a.amountField.getText().toString());
    }

    @Test
    public void emptyZeroOrUnderStoredMinimumSendsNothing() throws Exception {
        AddMoney a = open();
        for (String amount : new String[]{"", "0", "120"}) {
            // Each error is cleared first, so each pass checks a fresh message.
            a.amountField.setError(null);
            tapPay(a, amount);
            // Empty and "0" get the plain message; "120" is below the server's 150 and gets the
            // minimum message.
            assertEquals(amount.equals("120") ? "Enter points above 150" : "Enter points", a.amountField.getError());
        }
        // Gives any request that was sent by mistake time to reach the backend before checking
        // that none was recorded.
        Thread.sleep(300);
        waitFor(() -> true);
        assertTrue(backend.orders.isEmpty());
        assertNull(shadowOf(a).getNextStartedActivityForResult());
    }

    @Test
    public void unpaidResultGoesToVerification() throws Exception {
        AddMoney a = open();
        pay(a);
        waitFor(() -> "Payment is under verification".equals(ShadowToast.getTextOfLatestToast()));
        // Exactly one verification is recorded for this order, and the server wallet stays at 400.
        assertEquals(1, backend.verifications.size());
        assertEquals(a.pendingOrderRef, backend.verifications.get(0).getString("order_id"));
        assertEquals("400", backend.users.get(M).getString("wallet"));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void capturedResultCreditsWallet() throws Exception {
        // The static status makes the gateway report captured. finally puts back "failed", the
        // value the unpaid test depends on.
        SwitchPayActivity.status = "captured";
        try {
            AddMoney a = open();
            pay(a);
            // 400 plus the 500 paid gives 900.
            waitFor(() -> a.balanceText.getText().toString().equals("900"));
            assertEquals("900", prefs().getString("wallet", null));
            assertEquals("Points added", ShadowToast.getTextOfLatestToast());
            assertEquals("success", backend.orders.get(a.pendingOrderRef).getString("status"));
            assertTrue(backend.verifications.isEmpty());
        } finally {
            SwitchPayActivity.status = "failed";
        }
    }

    @Test
    public void backFinishes() throws Exception {
        AddMoney a = open();
        a.backButton.performClick();
        assertTrue(a.isFinishing());
    }

    @Test
    public void networkErrorDismissesAndToasts() throws Exception {
        AddMoney a = open();
        // With the backend stopped, the next request fails to connect.
        backend.stop();
        tapPay(a, "500");
        waitFor(() -> "Check your internet connection".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        // No order id, because the success path never ran.
        assertNull(a.pendingOrderRef);
    }
}
