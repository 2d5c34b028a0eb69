package com.norvonor.android;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.function.BooleanSupplier;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import standin.BackendServer;

/**
 * Starts the backend stand-in before each test and stops it after; helpers to wait for Volley's
 * answers and to read what a screen shows.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class BackendCase {
    public BackendServer backend;

    @Before
    public void startBackend() {
        backend = BackendServer.start();
    }

    @After
    public void stopBackend() {
        backend.stop();
    }

    /** Runs the main looper until the condition holds, for at most ten seconds. */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            ShadowLooper.idleMainLooper();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting");
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }

    /** A user known to the stand-in and stored as logged in, as LoginSuccess stores it. */
    public JSONObject signIn(String mobile, int wallet) throws Exception {
        JSONObject user = new JSONObject().put("mobile", mobile).put("name", "Tester")
                .put("wallet", String.valueOf(wallet)).put("access_token", "token-" + mobile);
        backend.users.put(mobile, user);
        Context context = RuntimeEnvironment.getApplication();
        context.getSharedPreferences("codegente", Context.MODE_PRIVATE).edit()
                .putString("access_token", "token-" + mobile).putString("mobile", mobile)
                .putString("name", "Tester").putString("wallet", String.valueOf(wallet))
                .putString("min_deposit", "100").apply();
        return user;
    }

    /** Every text shown under the view, one line each. */
    public static String textOf(View view) {
        StringBuilder out = new StringBuilder();
        if (view.getVisibility() != View.VISIBLE) {
            return "";
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                out.append(textOf(group.getChildAt(i)));
            }
        }
        return out.toString();
    }
}
