package app.main.layout;

import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * Holds six final text views and the root.
 */
public final class StatsBinding {
    public final ConstraintLayout rootView;

    public final TextView titleText;

    public final TextView subtitleText;

    public final TextView countText;

    public final TextView dateText;

    public final TextView statusText;

    public final TextView menuRemoveAds;

    /**
     * labelText is accepted but not stored, so only the six text views above are reachable here.
     */
    public StatsBinding(ConstraintLayout rootView,
            TextView titleText,
            TextView subtitleText,
            TextView countText,
            TextView dateText,
            TextView statusText,
            TextView detailText,
            TextView labelText) {
        this.rootView = rootView;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.countText = countText;
        this.dateText = dateText;
        this.statusText = statusText;
        this.menuRemoveAds = detailText;
    }

}
