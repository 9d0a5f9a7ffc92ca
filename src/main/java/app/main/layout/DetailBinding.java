package app.main.layout;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Holds final references to one inflated detail layout's views.
 */
public final class DetailBinding {
    public final ConstraintLayout rootView;

    public final ImageView icon;

    public final LinearLayout content;

    public final ImageView avatar;

    public final ProgressBar progress;

    public final RecyclerView list;

    public final TextView title;

    public final TextView subtitle;

    public final TextView footer;

    /**
     * innerLayout is accepted but not stored, so this binding cannot reach it; the remaining nine
     * views keep their positions.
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
        this.icon = icon;
        this.content = content;
        this.avatar = avatar;
        this.progress = progress;
        this.list = list;
        this.title = title;
        this.subtitle = subtitle;
        this.footer = footer;
    }

}
