/*
 * Small static helpers shared across the app, including one single-thread scheduler.
 */
package com.fenbevan.utils;

import android.util.Log;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;

public class Utils {

    public static boolean debug;

    public static final ScheduledExecutorService scheduler = Executors.newSingleThreadScheduledExecutor();

    public static void log(String message) {
        Log.d("Utils", message);
    }

    /**
     * Treats null and zero-length text alike, so callers need no separate null check.
     */
    public static boolean isEmpty(CharSequence text) {
        return text == null || text.length() == 0;
    }
}
