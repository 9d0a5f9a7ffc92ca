package app.main.layout;

import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Holds the FrameLayout root and its single list, both final.
 */
public final class PanelBinding {
    public final FrameLayout rootView;

    public final RecyclerView list;

    public PanelBinding(FrameLayout rootView,
            RecyclerView list) {
        this.rootView = rootView;
        this.list = list;
    }

}
