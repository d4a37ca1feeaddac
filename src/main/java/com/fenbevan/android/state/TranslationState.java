package com.fenbevan.android.state;

/** The translator's last text, put back by a new translator unless new text was received. */
public class TranslationState {

    /**
     * Set by each TranslatorFragment pause; only while it is set does onResume fall back to text.
     */
    public static boolean pendingRestore;

    public static String text;
}
