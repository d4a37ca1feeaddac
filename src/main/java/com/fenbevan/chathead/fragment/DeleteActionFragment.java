/*
 * Inflates one button that creates ChatHeadService's notification channel and then starts that
 * service.
 */
package com.fenbevan.chathead.fragment;

import android.app.Fragment;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.fenbevan.chathead.R;
import com.fenbevan.chathead.service.ChatHeadService;

public class DeleteActionFragment extends Fragment {

    public static DeleteActionFragment newInstance() {
        return new DeleteActionFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View button = inflater.inflate(R.layout.fragment_delete_action, container, false);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The channel is made before the service starts, and ChatHeadTest checks that the
                // "floatingview" channel exists right after the click.
                ChatHeadService.createNotificationChannel(getActivity());
                getActivity().startService(new Intent(getActivity(), ChatHeadService.class));
            }
        });
        return button;
    }
}
