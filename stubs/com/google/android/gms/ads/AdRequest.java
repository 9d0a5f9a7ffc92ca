// Stand-in for the AdMob AdRequest: an empty request, since no ad service is rebuilt here.
package com.google.android.gms.ads;

public final class AdRequest {
    private AdRequest() { }

    public static final class Builder {
        public AdRequest build() { return new AdRequest(); }
    }
}
