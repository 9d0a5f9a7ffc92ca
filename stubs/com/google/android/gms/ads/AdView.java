// Stand-in for the AdMob AdView: an ad service is not rebuilt here; this view keeps its settings and loads nothing.
package com.google.android.gms.ads;

import android.content.Context;
import android.widget.FrameLayout;

public class AdView extends FrameLayout {
    private String adUnitId;
    private AdSize adSize;

    public AdView(Context context) {
        super(context);
    }

    public String getAdUnitId() { return adUnitId; }

    public void setAdUnitId(String adUnitId) { this.adUnitId = adUnitId; }

    public AdSize getAdSize() { return adSize; }

    public void setAdSize(AdSize adSize) { this.adSize = adSize; }

    /** Does nothing: there is no ad service to ask. */
    public void loadAd(AdRequest request) { }

    public void destroy() { }

    public void pause() { }

    public void resume() { }
}
