/*
 * Shows the delete-action screen by inflating activity_delete_action and, on first creation only,
 * adding a DeleteActionFragment to its container with the tag "delete_action"; after a restore the
 * framework re-attaches the existing fragment.
 */
package com.fenbevan.chathead;

import android.app.Activity;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.os.Bundle;

import com.fenbevan.chathead.fragment.DeleteActionFragment;

public class DeleteActionActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_delete_action);

        if (savedInstanceState == null) {

            final FragmentManager fragmentManager = getFragmentManager();
            final FragmentTransaction transaction = fragmentManager.beginTransaction();
            transaction.add(R.id.container, DeleteActionFragment.newInstance(), "delete_action");
            transaction.commit();
        }
    }
}
