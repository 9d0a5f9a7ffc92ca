/*
 * Stores two RecyclerViews as passed, first then second. There is no root or lookup, so the caller
 * must find both lists.
 */
package app.main.layout;

import androidx.recyclerview.widget.RecyclerView;

public final class TwoListBinding {
    public final RecyclerView firstList;

    public final RecyclerView secondList;

    public TwoListBinding(RecyclerView firstList,
            RecyclerView secondList) {
        this.firstList = firstList;
        this.secondList = secondList;
    }

}
