// Stands in for Firebase Auth (not served; a sign-in service): holds only what VerifyOtp calls.
package w9;

import android.app.Activity;

import com.google.firebase.auth.FirebaseAuth;

import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;

/** A phone verification request: running it sends the code, told on the executor. */
public class k0_2 implements Runnable {
    public String phoneNumber;
    public v_2 callbacks;
    public Executor executor;

    public k0_2(FirebaseAuth auth, String phoneNumber, long timeout, TimeUnit unit, v_2 callbacks, Activity activity, Executor executor, boolean flag) {
        this.phoneNumber = phoneNumber;
        this.callbacks = callbacks;
        this.executor = executor;
    }

    @Override
    public void run() {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                callbacks.b("verification-" + phoneNumber, new u_2());
            }
        });
    }
}
