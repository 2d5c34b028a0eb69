package com.norvonor.android;

import android.app.Activity;
import android.content.Intent;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * Starts the app under Robolectric with the backend stand-in, as a signed-in user, and prints what
 * the launcher screen shows: mvn -B -ntp test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false
 */
public class StartApp extends BackendCase {
    @Test
    @SuppressWarnings("unchecked")
    public void start() throws Exception {
        signIn("9000000000", 500);
        Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        Class<? extends Activity> screen = (Class<? extends Activity>) Class.forName(launcher.getComponent().getClassName());
        Activity activity = Robolectric.buildActivity(screen, launcher).setup().get();
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        System.out.println("== " + screen.getSimpleName() + " ==\n" + textOf(activity.getWindow().getDecorView()));
    }
}
