package app.main.layout;

import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Holds the views of one inflated layout; each final field is set once.
 */
public final class ThumbnailListBinding {
    public final ConstraintLayout rootView;

    public final FrameLayout container;

    public final ImageView icon;

    public final RecyclerView list;

    public ThumbnailListBinding(ConstraintLayout rootView,
            FrameLayout container,
            ImageView icon,
            RecyclerView list) {
        this.rootView = rootView;
        this.container = container;
        this.icon = icon;
        this.list = list;
    }

}
