package com.fenbevan.utils;

import android.support.v7.app.c_2;

/** The translator activity that was created or resumed last. */
public class ActivityTracker {

    private static c_2 activity;

    public static boolean resumed;

    public static void setActivity(c_2 activity) {
        ActivityTracker.activity = activity;
    }

    public static c_2 getActivity() {
        return activity;
    }
}
