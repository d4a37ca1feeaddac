/*
 * Hosts the translation screen: on first creation it adds a TranslatorFragment to the content
 * root, and on every resume it reads shared text from the current intent and passes it to the
 * fragment through the static TranslatorFragment.receivedText field. Text arriving as EXTRA_TEXT
 * or EXTRA_PROCESS_TEXT is consumed once, so later resumes do not repeat it. The ad is loaded by a
 * task that polls every 200 ms until the ad placeholder appears in the tracked activity's layout,
 * and the task then cancels itself.
 */
package com.fenbevan.android.translator.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.fenbevan.ads.AdHandler;
import com.fenbevan.android.services.AppServices;
import com.fenbevan.android.services.cache.CacheManager;
import com.fenbevan.android.state.TranslationState;
import com.fenbevan.android.translator.enes.b.R;
import com.fenbevan.android.wear.TranslatorWearableListenerService;
import com.fenbevan.utils.ActivityTracker;
import com.fenbevan.utils.Analytics;
import com.fenbevan.utils.Utils;

import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

public class TranslatorActivity extends Activity {

    private AdHandler adHandler;

    /**
     * Handle to the polling ad task; set in showAd and cancelled either by the task once the ad is
     * requested or in onDestroy.
     */
    ScheduledFuture<?> adFuture = null;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Registers this instance so that the ad task, which reads ActivityTracker.getActivity(),
        // searches this layout.
        ActivityTracker.setActivity(this);

        final TranslatorFragment fragment = new TranslatorFragment();

        if (Utils.debug) Utils.log("### TranslatorActivity: onCreate");

        // Only on a fresh start; after a restore the framework re-attaches the fragment tagged
        // "translate", and adding it again would stack a second copy.
        if (savedInstanceState == null) {
            getFragmentManager().beginTransaction().add(android.R.id.content, fragment, "translate").
                    disallowAddToBackStack().commit();
        }

        showAd();

        Analytics.logEvent("translatorActivity", "onCreate");
    }

    @Override
    protected void onNewIntent(final Intent intent) {
        super.onNewIntent(intent);

        if (Utils.debug) Utils.log("### TranslatorActivity: onNewIntent: intent = " + intent);

        // Without setIntent, getIntent() in onResume would still return the launch intent, and the
        // newly shared text would be missed.
        setIntent(intent);
    }

    @Override
    protected void onResume() {
        super.onResume();

        ActivityTracker.setActivity(this);

        if (Utils.debug) Utils.log("### TranslatorActivity: onResume");

        TranslatorWearableListenerService.onActivityResumed();

        final Intent intent = getIntent();
        // Runs on every resume, so text delivered through onNewIntent is handled here too.
        handleContentReceived(intent);

        ActivityTracker.resumed = true;

        Analytics.logEvent("onResume", "translatorActivity");
    }

    private void handleContentReceived(final Intent intent) {

        final String text = intent.getStringExtra(Intent.EXTRA_TEXT);

        final CharSequence textFromProcessText = getIntent().getCharSequenceExtra(Intent.EXTRA_PROCESS_TEXT);
        if (Utils.debug) Utils.log("### TranslatorActivity: handleContentReceived: text = " + text +
                ", textFromProcessText = " + textFromProcessText);

        // Either extra triggers handling; the extras are then cleared so the same text is not
        // handled again on the next onResume.
        if (!Utils.isEmpty(text) || !Utils.isEmpty(textFromProcessText)) {

            // clear both texts, so when coming back to the app
            // it won't translate them again (on onResume)
            intent.putExtra(Intent.EXTRA_TEXT, "");
            intent.removeExtra(Intent.EXTRA_PROCESS_TEXT);

            TranslationState.pendingRestore = false;

            TranslatorFragment.receivedText = text;

            // Analytics.params is a shared map, so it is cleared to keep keys from earlier events
            // out of this one.
            Analytics.params.clear();
            String from = "translate-from-other-app";

            // EXTRA_TEXT wins, and the process text is used only when it is empty. For example,
            // text "" and process text "hola" give receivedText "hola" and the event
            // "translate-from-context-menu".
            if (Utils.isEmpty(TranslatorFragment.receivedText)) {
                TranslatorFragment.receivedText = String.valueOf(textFromProcessText);
                from = "translate-from-context-menu";
            }

            Analytics.params.put("receivedText", TranslatorFragment.receivedText);
            Analytics.logEventWithParams(from, Analytics.params);
        }
    }

    @Override
    protected void onDestroy() {

        super.onDestroy();

        // cancel(false) lets a run already in progress finish instead of interrupting it.
        adFuture.cancel(false);

        AppServices.shutdown();

        CacheManager.clear();

        Analytics.logEvent("onDestroy", "TranslatorActivity");
    }

    private void showAd() {

        if (Utils.debug) Utils.log("### TranslatorActivity: showAd: adHandler = " + adHandler);

        // The handler is fetched only on the first call and reused afterwards.
        if (adHandler == null) {
            adHandler = AdHandler.getInstance();
        }

        // retried until the ad placeholder is found in the current activity's layout
        final Runnable adRunnable = new Runnable() {
            @Override
            public void run() {

                // An exception escaping run() would stop scheduleAtFixedRate from running the task
                // again, so it is caught here to keep the polling alive.
                try {
                    final Activity activity;
                    // Reads whichever activity is tracked at each tick, not necessarily this
                    // instance.
                    activity = ActivityTracker.getActivity();

                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {

                            if (Utils.debug)
                                Utils.log("### TranslatorActivity: showAd: going to fetch ad");

                            // Returns null until the fragment's layout containing the placeholder
                            // has been inflated, so the task keeps retrying until then.
                            final ViewGroup adViewPlaceholder =
                                    activity.findViewById(android.R.id.content).
                                            findViewById(R.id.adview_translator);

                            if (adViewPlaceholder != null) {

                                adViewPlaceholder.setVisibility(View.VISIBLE);

                                adHandler.loadAd(adViewPlaceholder);

                                // Stops further ticks; without this, loadAd would be called again
                                // every 200 ms.
                                adFuture.cancel(false);
                            }
                        }
                    });

                } catch (Exception e) {

                    if (Utils.debug) e.printStackTrace();
                }
            }
        };

       // First run after 200 ms, then every 200 ms until cancelled.
       adFuture = Utils.scheduler.scheduleAtFixedRate(adRunnable, 200, 200, TimeUnit.MILLISECONDS);
    }
}
