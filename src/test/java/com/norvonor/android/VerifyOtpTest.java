/*
 * Tests VerifyOtp's code sending, countdown and resend, entry through six boxes or one field, SMS
 * consent retrieval and refusal messages, for both login and register. open passes the mobile and
 * type together with fixed name, refer and email extras. It returns once the resend button is
 * disabled, which is when the countdown has started after a code was sent. backend.otps holds the
 * code issued for each number, and expectedOtp is the code the activity compares against. home
 * checks the hand-off to HomeScreen after a successful check.
 */
package com.norvonor.android;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import com.google.android.gms.auth.api.phone.SmsRetriever;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;
import java.util.concurrent.TimeUnit;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

public class VerifyOtpTest extends BackendCase {
    VerifyOtp open(String type, String mobile) {
        Intent i = new Intent().putExtra("mobile", mobile).putExtra("type", type)
                .putExtra("name", "Ravi").putExtra("refer", "R1").putExtra("email", "r@x.in");
        VerifyOtp a = Robolectric.buildActivity(VerifyOtp.class, i).setup().get();
        // Waits for the countdown to start, so every test begins with a code already sent.
        waitFor(() -> !a.resendButton.isEnabled());
        return a;
    }

    /**
     * code needs at least six characters; one goes into each box, substring(5) takes the rest, and
     * Proceed submits.
     */
    void boxes(VerifyOtp a, String code) {
        a.otpBox1.setText(code.substring(0, 1)); a.otpBox2.setText(code.substring(1, 2));
        a.otpBox3.setText(code.substring(2, 3)); a.otpBox4.setText(code.substring(3, 4));
        a.otpBox5.setText(code.substring(4, 5)); a.otpBox6.setText(code.substring(5));
        a.Proceed.performClick();
    }

    void toast(String text) {
        waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    SharedPreferences prefs(Activity a) {
        // The file where VerifyOtp stores the signed-in user's token, name and wallet.
        return a.getSharedPreferences("codegente", Context.MODE_PRIVATE);
    }

    void home(VerifyOtp a) {
        waitFor(a::isFinishing);
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(HomeScreen.class.getName(), next.getComponent().getClassName());
        // Compared with equals, so any flag beyond these two fails the check.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, next.getFlags());
    }

    @Test
    public void sendsCodeCountsDownAndResends() {
        VerifyOtp a = open("login", "9000000001");
        // Removing the code lets the final wait tell a resent code apart from the first one: get
        // returns null until a new code is stored.
        assertEquals(a.expectedOtp, backend.otps.remove("9000000001"));
        assertEquals("OTP Sent", ShadowToast.getTextOfLatestToast());
        assertTrue(ShadowLog.getLogsForTag("FIREBASE").get(0).msg.startsWith("onCodeSent"));
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        // One second into the countdown the button shows a two-digit count from 50 to 59.
        assertTrue(a.resendButton.getText().toString().matches("5\\d"));
        // Well past the countdown, the button is enabled again and reads "Resend".
        ShadowLooper.idleMainLooper(60, TimeUnit.SECONDS);
        assertTrue(a.resendButton.isEnabled());
        assertEquals("Resend", a.resendButton.getText().toString());
        a.resendButton.performClick();
        waitFor(() -> a.expectedOtp.equals(backend.otps.get("9000000001")));
    }

    @Test
    public void registersWithTheSixBoxes() throws Exception {
        VerifyOtp a = open("register", "9000000002");
        boxes(a, backend.otps.get("9000000002"));
        home(a);
        JSONObject user = backend.users.get("9000000002");
        assertEquals("Ravi R1 r@x.in", user.getString("name") + " " + user.getString("refer") + " " + user.getString("email"));
        assertEquals(user.getString("access_token"), prefs(a).getString("access_token", null));
        // A new account starts with a wallet of "0".
        assertEquals("0", prefs(a).getString("wallet", null));
    }

    @Test
    public void smsCodeFillsTheFieldAndLogsIn() throws Exception {
        // A registered user with wallet 75 and token tok3, so the login can succeed.
        backend.users.put("9000000003", new JSONObject().put("mobile", "9000000003").put("name", "Asha")
                .put("wallet", "75").put("access_token", "tok3"));
        VerifyOtp a = open("login", "9000000003");
        Intent consent = new Intent("consent");
        Intent sms = new Intent(SmsRetriever.SMS_RETRIEVED_ACTION).putExtra(SmsRetriever.EXTRA_CONSENT_INTENT, consent);
        // new Intent(sms) copies it, so this TIMEOUT status stays off sms; a timeout must start no
        // consent screen.
        a.sendBroadcast(new Intent(sms).putExtra(SmsRetriever.EXTRA_STATUS, new Status(CommonStatusCodes.TIMEOUT)));
        ShadowLooper.idleMainLooper();
        assertNull(shadowOf(a).getNextStartedActivityForResult());
        // With SUCCESS the consent intent from the broadcast is started for a result with request
        // code 200.
        a.sendBroadcast(sms.putExtra(SmsRetriever.EXTRA_STATUS, new Status(CommonStatusCodes.SUCCESS)));
        ShadowLooper.idleMainLooper();
        ShadowActivity.IntentForResult started = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(200, started.requestCode);
        assertSame(consent, started.intent);
        String code = backend.otps.get("9000000003");
        shadowOf(a).receiveResult(consent, Activity.RESULT_OK,
                new Intent().putExtra(SmsRetriever.EXTRA_SMS_MESSAGE, "Your code is " + code));
        assertEquals(code, a.otpInput.getText().toString());
        home(a);
        assertEquals("tok3", prefs(a).getString("access_token", null));
        // Name and wallet come from the stored user, not from the intent extras.
        assertEquals("Asha 75", prefs(a).getString("name", null) + " " + prefs(a).getString("wallet", null));
    }

    @Test
    public void refusalsShowTheirMessage() throws Exception {
        // Signing in first makes 9000000004 a registered number, so registering it is refused.
        signIn("9000000004", 0);
        VerifyOtp a = open("register", "9000000004");
        boxes(a, a.expectedOtp);
        toast("Mobile number already registered");
        a = open("login", "9000000005");
        // Filling otpInput with the code submits it without pressing Proceed; 9000000005 has no
        // account.
        a.otpInput.setText(a.expectedOtp);
        toast("Mobile number not registered");
        a.otpInput.setText("x" + a.expectedOtp.substring(1));
        // Replacing the first character makes a wrong code, and the toast is already there without
        // waiting.
        assertEquals("Incorrect OTP entered", ShadowToast.getTextOfLatestToast());
        a = open("register", "9000000006");
        // Stopped after the code is sent, so only the check request fails.
        backend.stop();
        boxes(a, a.expectedOtp);
        toast("Check your internet connection");
        assertFalse(a.progressHelper.dialog.isShowing());
        // On a network failure the dialog closes and the screen stays open for another try.
        assertFalse(a.isFinishing());
        // Puts a newly started server into the backend field in place of the stopped one.
        backend = standin.BackendServer.start();
    }
}
