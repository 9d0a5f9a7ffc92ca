/*
 * Holds a FrameLayout root, stored as container, and its RecyclerView. The caller supplies both,
 * since there is no bind or getRoot.
 */
package app.main.layout;

import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

public final class ListFrameBinding {
    public final FrameLayout container;

    public final RecyclerView list;

    public ListFrameBinding(FrameLayout rootView,
            RecyclerView list) {
        this.container = rootView;
        this.list = list;
    }

}
