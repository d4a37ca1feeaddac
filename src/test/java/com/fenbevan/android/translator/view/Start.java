/*
 * A Robolectric entry point that opens TranslatorActivity from a launcher intent, or from a text
 * share when the system property text is set, and prints the input and its translation. Its static
 * helpers are reused by the other tests.
 */
package com.fenbevan.android.translator.view;

import android.content.Intent;
import android.widget.TextView;

import com.fenbevan.android.services.AppServices;
import com.fenbevan.android.translator.enes.b.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.*;

/** The start: the translator opened from the launcher, or with a share of -Dtext. */
@RunWith(RobolectricTestRunner.class)
public class Start {

    @Test
    public void start() throws Exception {
        String text = System.getProperty("text");
        TranslatorActivity a = open(text == null ? new Intent(Intent.ACTION_MAIN) : share(text)).get();
        System.out.println(shown(a, R.id.text_input) + " -> " + translation(a));
    }

    public static boolean logged(String tag, String message) {
        // Matches whole log messages exactly, not substrings.
        return ShadowLog.getLogsForTag(tag).stream().anyMatch(item -> item.msg.equals(message));
    }

    static ActivityController<TranslatorActivity> open(Intent intent) {
        return Robolectric.buildActivity(TranslatorActivity.class, intent).setup();
    }

    static Intent share(String text) {
        return new Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, text);
    }

    static String shown(TranslatorActivity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    static String translation(TranslatorActivity a) throws Exception {
        // The executor has a single thread, so waiting on an empty task blocks until earlier
        // translations finish. Idling the main looper then runs the setText they posted.
        AppServices.executor().submit(() -> {}).get();
        ShadowLooper.idleMainLooper();
        return shown(a, R.id.translation);
    }
}
