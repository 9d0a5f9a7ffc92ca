/*
 * Holds two RecyclerViews exactly as passed, with no root view, getRoot or lookup, so the caller
 * finds both lists and passes the top one first.
 */
package app.main.layout;

import androidx.recyclerview.widget.RecyclerView;

public final class DualListBinding {
    public final RecyclerView topList;

    public final RecyclerView bottomList;

    public DualListBinding(RecyclerView topList,
            RecyclerView bottomList) {
        this.topList = topList;
        this.bottomList = bottomList;
    }

}
