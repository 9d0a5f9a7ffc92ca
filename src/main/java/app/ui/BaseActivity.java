/*
 * Ties a subclass's ad banner to the activity lifecycle and reports whether the activity can still
 * be used.
 */
package app.ui;

import com.google.android.gms.ads.AdView;

public class BaseActivity extends androidx.appcompat.app.AppCompatActivity {
    /**
     * Becomes false as soon as finishing has started or the activity is destroyed, so late
     * callbacks can test it before touching views.
     */
    public boolean isAlive() {
        return !isFinishing() && !isDestroyed();
    }

    /**
     * The screen's banner, if any: paused, resumed and destroyed with the screen.
     */
    protected AdView getBanner() {
        return null;
    }

    @Override
    protected void onPause() {
        // The banner is paused before super.onPause and destroyed before super.onDestroy, but
        // resumed only after super.onResume, so it runs only while the activity is resumed. With
        // the default null banner, none of these calls happen.
        if (getBanner() != null) getBanner().pause();
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (getBanner() != null) getBanner().resume();
    }

    @Override
    protected void onDestroy() {
        if (getBanner() != null) getBanner().destroy();
        super.onDestroy();
    }
}
