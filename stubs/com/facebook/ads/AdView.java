// Stand-in for the Facebook Audience Network SDK class com.facebook.ads.AdView: an empty banner view; loadAd and destroy do nothing.
package com.facebook.ads;

import android.content.Context;
import android.widget.LinearLayout;

public class AdView extends LinearLayout {

    public AdView(Context context, String placementId, AdSize adSize) {
        super(context);
    }

    public void loadAd() {
    }

    public void destroy() {
    }
}
