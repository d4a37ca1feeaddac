/*
 * Logs each event at info level as "event: value", or with a map in its toString form, such as
 * "{receivedText=Hello world}".
 */
package com.fenbevan.utils;

import android.util.Log;

import java.util.HashMap;
import java.util.Map;

/** Writes events to logcat under the tag "Analytics". */
public class Analytics {

    public static final Map<String, String> params = new HashMap<>();

    public static void logEvent(String event, String value) {
        Log.i("Analytics", event + ": " + value);
    }

    public static void logEventWithParams(String event, Map<String, String> params) {
        Log.i("Analytics", event + ": " + params);
    }
}
