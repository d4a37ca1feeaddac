package com.fenbevan.android.translator.view;

import static com.fenbevan.android.translator.view.Start.*;
import static org.junit.Assert.*;

import android.content.Intent;
import android.view.*;
import android.widget.TextView;

import com.fenbevan.android.services.cache.CacheManager;
import com.fenbevan.android.translator.enes.b.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/**
 * Robolectric tests of the translator activity: the ad placeholder, typed text, text received from
 * a share or the context menu, and restoring the last text after the activity is destroyed.
 * Expected results come from the Apertium-backed TranslationService.
 */
@RunWith(RobolectricTestRunner.class)
public class TranslatorActivityTest {

    @Test
    public void launcherShowsAdAndTranslatesTypedText() throws Exception {
        TranslatorActivity a = open(new Intent(Intent.ACTION_MAIN)).get();
        ViewGroup ad = a.findViewById(R.id.adview_translator);
        // Polls for the ad up to 100 times, 50 ms apart, which is about 5 s. Each pass also drains
        // the executor and idles the main looper.
        for (int i = 0; i < 100 && ad.getChildCount() == 0; i++) {
            Thread.sleep(50);
            translation(a);
        }
        assertEquals(View.VISIBLE, ad.getVisibility());
        assertEquals(1, ad.getChildCount());
        assertEquals("Buenos días", type(a, "Good morning"));
        assertEquals("Enter text to translate", type(a, ""));
    }

    @Test
    public void receivedTextIsTranslatedOnceAndRestoredAfterDestroy() throws Exception {
        ActivityController<TranslatorActivity> c = open(share("Good morning"));
        assertEquals("Buenos días", translation(c.get()));
        assertTrue(logged("Analytics", "translate-from-other-app: {receivedText=Good morning}"));
        // Recreating the activity must leave exactly one fragment.
        assertEquals(1, c.recreate().get().getFragmentManager().getFragments().size());
        // PROCESS_TEXT arrives as a new intent between pause and resume, as a context-menu
        // selection would.
        c.pause().newIntent(new Intent(Intent.ACTION_PROCESS_TEXT).putExtra(Intent.EXTRA_PROCESS_TEXT, (CharSequence) "Hello world")).resume();
        assertEquals("Hola Mundo", translation(c.get()));
        assertTrue(logged("Analytics", "translate-from-context-menu: {receivedText=Hello world}"));
        type(c.get(), "Thank you");
        // The pause saves "Thank you", and the resume puts it back because nothing new was
        // received.
        c.pause().resume();
        assertEquals("Thank you", shown(c.get(), R.id.text_input));

        c.pause().stop().destroy();
        // "Thank you" was translated above, so destroying the activity is expected to empty the
        // cache.
        assertNull(CacheManager.translations.get("Thank you"));
        TranslatorActivity a = open(new Intent(Intent.ACTION_MAIN)).get();
        assertEquals("Thank you", shown(a, R.id.text_input));
        assertEquals("Gracias", translation(a));
    }

    private static String type(TranslatorActivity a, String text) throws Exception {
        ((TextView) a.findViewById(R.id.text_input)).setText(text);
        a.findViewById(R.id.translate).performClick();
        return translation(a);
    }
}
