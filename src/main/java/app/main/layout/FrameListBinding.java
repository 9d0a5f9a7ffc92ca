package app.main.layout;

import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Holds the FrameLayout root and its single list, both final.
 */
public final class FrameListBinding {
    public final FrameLayout container;

    public final RecyclerView list;

    public FrameListBinding(FrameLayout rootView,
            RecyclerView list) {
        this.container = rootView;
        this.list = list;
    }

}
