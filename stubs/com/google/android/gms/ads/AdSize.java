// Stand-in for the AdMob AdSize: only the anchored adaptive banner size the app asks for.
package com.google.android.gms.ads;

import android.content.Context;

public final class AdSize {
    private final int width;
    private final int height;

    public AdSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    /** A banner as wide as asked (in dp) and 50 dp high. */
    public static AdSize getCurrentOrientationAnchoredAdaptiveBannerAdSize(Context context, int widthDp) {
        // Fixed at 50 dp here; AdMob sizes an adaptive banner's height to the screen.
        return new AdSize(widthDp, 50);
    }

    public int getWidth() { return width; }

    public int getHeight() { return height; }
}
