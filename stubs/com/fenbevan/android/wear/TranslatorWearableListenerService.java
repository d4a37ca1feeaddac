package com.fenbevan.android.wear;

/** Stand-in for the Wear OS link: no watch here, so it does nothing. */
public class TranslatorWearableListenerService {

    public static void onActivityResumed() {
    }
}
