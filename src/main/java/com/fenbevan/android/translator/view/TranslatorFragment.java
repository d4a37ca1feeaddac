/*
 * Shows an input box and a translation view, and translates on a button click or on resume. On
 * resume it takes text handed in through the static receivedText, or else the text that the last
 * pause saved in TranslationState, puts it in the input and translates it. Translation runs on the
 * shared AppServices executor, checks CacheManager first and posts the result back to the view.
 */
package com.fenbevan.android.translator.view;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fenbevan.android.services.AppServices;
import com.fenbevan.android.services.TranslationService;
import com.fenbevan.android.services.cache.CacheManager;
import com.fenbevan.android.state.TranslationState;
import com.fenbevan.android.translator.enes.b.R;
import com.fenbevan.utils.Utils;

import java.io.IOException;

public class TranslatorFragment extends Fragment {

    public static String receivedText;

    private TextView input, translation;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.fragment_translator, container, false);
        input = view.findViewById(R.id.text_input);
        translation = view.findViewById(R.id.translation);
        view.findViewById(R.id.translate).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                translate(input.getText().toString());
            }
        });
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();

        // Received text wins, and saved text is used only when nothing was received and a pause
        // has stored some. For example, receivedText "Hello" gives "Hello" even when
        // TranslationState.text is "Thank you".
        final String text = Utils.isEmpty(receivedText) && TranslationState.pendingRestore
                ? TranslationState.text : receivedText;
        // Cleared so that the same received text is not applied again on the next resume.
        receivedText = null;
        if (!Utils.isEmpty(text)) {
            input.setText(text);
            translate(text);
        }
    }

    @Override
    public void onPause() {
        super.onPause();

        // Saved on every pause, so that a later resume, in this fragment or a new one, can put the
        // text back.
        TranslationState.text = input.getText().toString();
        TranslationState.pendingRestore = true;
    }

    private void translate(final String text) {
        if (Utils.isEmpty(text)) {
            translation.setText(R.string.empty_text);
            return;
        }

        AppServices.executor().execute(new Runnable() {
            @Override
            public void run() {
                // A cache hit skips the service. On a miss the result is stored, but put runs only
                // after translate returns, so a failure is never cached.
                String result = CacheManager.translations.get(text);
                try {
                    if (result == null) CacheManager.translations.put(text, result = TranslationService.translate(text));
                } catch (IOException e) {
                    result = translation.getResources().getString(R.string.translation_failed);
                }

                final String shown = result;
                // run executes on the executor thread, so the view is updated only through post.
                translation.post(new Runnable() {
                    @Override
                    public void run() {
                        translation.setText(shown);
                    }
                });
            }
        });
    }
}
