package h3;

import android.content.Context;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;

/**
 * Holds the application context, set by Betplay.onCreate, and the one request queue that every
 * screen adds to, so its worker threads start once for the whole app.
 */
public class AppContextHolder {
    public static Context context;
    public static RequestQueue queue;

    public static Context getContext() {
        return context;
    }

    public static RequestQueue getQueue() {
        if (queue == null) {
            queue = Volley.newRequestQueue(context);
        }
        return queue;
    }
}
