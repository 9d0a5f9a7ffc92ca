/*
 * Holds a ConstraintLayout root and the TextViews used as menu buttons. It has no bind method, so
 * callers pass views they have already found.
 */
package app.main.layout;

import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

public final class StatsBinding {
    public final ConstraintLayout rootView;

    public final TextView btnEmoticons;

    public final TextView btnNicknameGenerator;

    public final TextView btnSymbols;

    public final TextView btnTextGenerator;

    public final TextView btnWaves;

    public final TextView menuRemoveAds;

    /**
     * Fields follow position, not name: titleText becomes btnEmoticons, subtitleText becomes
     * btnNicknameGenerator, dateText becomes btnTextGenerator and detailText becomes
     * menuRemoveAds.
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
        this.btnEmoticons = titleText;
        this.btnNicknameGenerator = subtitleText;
        this.btnSymbols = countText;
        this.btnTextGenerator = dateText;
        this.btnWaves = statusText;
        this.menuRemoveAds = detailText;
    }

}
