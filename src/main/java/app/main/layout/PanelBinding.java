/*
 * Binds a FrameLayout root and the RecyclerView under it: bind finds the list by R.id.rev, and
 * getRoot returns the frame.
 */
package app.main.layout;

import android.view.View;
import vn.ixvavex.fancytext.R;

import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

public final class PanelBinding {
    public final FrameLayout rootView;

    public final RecyclerView rev;

    public PanelBinding(FrameLayout rootView,
            RecyclerView list) {
        this.rootView = rootView;
        this.rev = list;
    }

    public FrameLayout getRoot() {
        return rootView;
    }

    /**
     * The cast throws if the root is not a FrameLayout, and a missing R.id.rev leaves rev null.
     */
    public static PanelBinding bind(View rootView) {
        return new PanelBinding((FrameLayout) rootView,
                rootView.findViewById(R.id.rev));
    }
}
