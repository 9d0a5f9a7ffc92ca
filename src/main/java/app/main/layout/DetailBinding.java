/*
 * Keeps final references to one screen's views so callers use fields instead of lookups: a sort
 * icon, a menu icon, a sign-in warning row, a sync progress bar with its labels, a message label
 * and a RecyclerView. It has no bind method, so callers construct it with views they have already
 * found.
 */
package app.main.layout;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

public final class DetailBinding {
    public final ConstraintLayout rootView;

    public final ImageView applySort;

    public final LinearLayout layoutSigninWarning;

    public final ImageView menu;

    public final ProgressBar progressSyncing;

    public final RecyclerView rev;

    public final TextView tvMessage;

    public final TextView tvSignInToSync;

    public final TextView tvSyncing;

    /**
     * Fields take arguments by position, not by name. For example, icon becomes applySort, avatar
     * becomes menu and title becomes tvMessage, so changing the parameter order reassigns views.
     */
    public DetailBinding(ConstraintLayout rootView,
            ImageView icon,
            ConstraintLayout innerLayout,
            LinearLayout content,
            ImageView avatar,
            ProgressBar progress,
            RecyclerView list,
            TextView title,
            TextView subtitle,
            TextView footer) {
        this.rootView = rootView;
        this.applySort = icon;
        this.layoutSigninWarning = content;
        this.menu = avatar;
        this.progressSyncing = progress;
        this.rev = list;
        this.tvMessage = title;
        this.tvSignInToSync = subtitle;
        this.tvSyncing = footer;
    }

    public ConstraintLayout getRoot() {
        return rootView;
    }
}
