/*
 * Wraps a screen with a text input, action and clear icons, a back icon, a results RecyclerView
 * and an empty-state label, plus an ad banner frame and an overlay frame. bind looks each view up
 * by id once and the constructor keeps them in final fields. getRoot returns the ConstraintLayout
 * root, and callers then work only through the fields.
 */
package app.main.layout;

import android.view.View;
import vn.ixvavex.fancytext.R;

import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

public final class LinesActivityBinding {
    public final ConstraintLayout rootView;

    public final FrameLayout admobBannerContainer;

    public final EditText edtInputText;

    public final LinearLayout listContainer;

    public final FrameLayout overlay;

    public final ImageView closeButton;

    public final ImageView imvAction;

    public final ImageView menuBack;

    public final RecyclerView results;

    public final TextView emptyText;

    /**
     * Position, not name, decides the field: searchButton goes to imvAction, micButton to
     * menuBack, and listContainer receives the LinearLayout that bind finds as
     * R.id.fan_banner_container.
     */
    public LinesActivityBinding(ConstraintLayout rootView,
            FrameLayout container,
            EditText searchInput,
            LinearLayout listContainer,
            FrameLayout overlay,
            ImageView closeButton,
            ImageView searchButton,
            LinearLayout row,
            ConstraintLayout innerLayout,
            ImageView micButton,
            RecyclerView results,
            TextView emptyText) {
        this.rootView = rootView;
        this.admobBannerContainer = container;
        this.edtInputText = searchInput;
        this.listContainer = listContainer;
        this.overlay = overlay;
        this.closeButton = closeButton;
        this.imvAction = searchButton;
        this.menuBack = micButton;
        this.results = results;
        this.emptyText = emptyText;
    }

    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Lookup order must match the constructor. For example, R.id.header is passed as overlay,
     * R.id.imvClearText as closeButton and R.id.rev as results. A missing id gives a null field
     * with no check, and a root that is not a ConstraintLayout fails the cast.
     */
    public static LinesActivityBinding bind(View rootView) {
        return new LinesActivityBinding((ConstraintLayout) rootView,
                rootView.findViewById(R.id.admob_banner_container),
                rootView.findViewById(R.id.edtInputText),
                rootView.findViewById(R.id.fan_banner_container),
                rootView.findViewById(R.id.header),
                rootView.findViewById(R.id.imvClearText),
                rootView.findViewById(R.id.imvAction),
                rootView.findViewById(R.id.inputLayout),
                rootView.findViewById(R.id.layoutContent),
                rootView.findViewById(R.id.menuBack),
                rootView.findViewById(R.id.rev),
                rootView.findViewById(R.id.tvEmpty));
    }
}
