/*
 * Application subclass that stores the application context in AppContextHolder.context when the
 * process starts and keeps sessionValues as a process-wide static map.
 */
package com.norvonor.android;

import android.app.Application;

import java.util.HashMap;

public class Betplay extends Application {
    public static HashMap<String, String> sessionValues = new HashMap<String, String>();

    @Override
    public void onCreate() {
        super.onCreate();
        h3.AppContextHolder.context = getApplicationContext();
    }


}
