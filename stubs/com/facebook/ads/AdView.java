// Stand-in for the Facebook Audience Network AdView: an ad service is not rebuilt here; this view shows nothing.
package com.facebook.ads;

import android.content.Context;
import android.widget.FrameLayout;

public class AdView extends FrameLayout {
    public AdView(Context context) {
        super(context);
    }

    public void destroy() { }
}
