/*
 * Wraps the dialog_fragment_patterns layout, a ConstraintLayout root with a header frame, an icon
 * and a RecyclerView. inflate builds the tree and delegates to bind, which finds the three
 * children by id and passes them to the constructor.
 */
package app.main.layout;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import vn.ixvavex.fancytext.R;

import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

public final class ThumbnailListBinding {
    public final ConstraintLayout rootView;

    public final FrameLayout container;

    public final ImageView icon;

    public final RecyclerView rev;

    public ThumbnailListBinding(ConstraintLayout rootView,
            FrameLayout container,
            ImageView icon,
            RecyclerView list) {
        this.rootView = rootView;
        this.container = container;
        this.icon = icon;
        this.rev = list;
    }

    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * R.id.header fills container. The root cast throws if the layout root is not a
     * ConstraintLayout, and a missing id leaves its field null.
     */
    public static ThumbnailListBinding bind(View rootView) {
        return new ThumbnailListBinding((ConstraintLayout) rootView,
                rootView.findViewById(R.id.header),
                rootView.findViewById(R.id.imvIcon),
                rootView.findViewById(R.id.rev));
    }

    /**
     * With attachToParent true and a non-null parent, inflate returns parent, so bind then casts
     * and searches parent instead of the new layout.
     */
    public static ThumbnailListBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return bind(inflater.inflate(R.layout.dialog_fragment_patterns, parent, attachToParent));
    }
}
