package com.fenbevan.utils;

import android.app.Activity;

/** The translator activity that was created or resumed last. */
public class ActivityTracker {

    /**
     * One activity at a time; each setActivity call replaces it, null included.
     */
    private static Activity activity;

    public static boolean resumed;

    public static void setActivity(Activity activity) {
        ActivityTracker.activity = activity;
    }

    public static Activity getActivity() {
        return activity;
    }
}
