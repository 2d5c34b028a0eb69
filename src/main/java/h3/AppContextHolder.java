package h3;

import android.content.Context;

/**
 * Holds the application context, set by Betplay.onCreate.
 */
public class AppContextHolder {
    public static Context context;

    public static Context getContext() {
        return context;
    }
}
