// Stands in for Firebase Auth (not served; a sign-in service): holds only what VerifyOtp calls.
package y7;

import android.app.Activity;

import java.util.concurrent.Executor;

import w9.v_2;

public class gc_2 {
    /** True when a verification for this number is already under way; none is here. */
    public static boolean c(String phoneNumber, v_2 callbacks, Activity activity, Executor executor) {
        return false;
    }
}
