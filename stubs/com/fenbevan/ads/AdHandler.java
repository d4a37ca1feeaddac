package com.fenbevan.ads;

import android.view.ViewGroup;
import android.widget.TextView;

/** Stand-in for the ad service: shows a plain view for the ad. */
public class AdHandler {

    public static AdHandler getInstance() {
        return new AdHandler();
    }

    public void loadAd(ViewGroup placeholder) {
        final TextView ad = new TextView(placeholder.getContext());
        ad.setText("Ad");
        placeholder.removeAllViews();
        placeholder.addView(ad);
    }
}
