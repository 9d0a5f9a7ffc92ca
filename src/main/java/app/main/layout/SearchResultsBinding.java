package app.main.layout;

import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Holds final references to the views of one inflated search-results layout.
 */
public final class SearchResultsBinding {
    public final ConstraintLayout rootView;

    public final FrameLayout container;

    public final EditText searchInput;

    public final LinearLayout listContainer;

    public final FrameLayout overlay;

    public final ImageView closeButton;

    public final ImageView searchButton;

    public final ImageView micButton;

    public final RecyclerView results;

    public final TextView emptyText;

    /**
     * row and innerLayout are accepted but not stored; the other views keep their positions, so
     * callers must pass all twelve arguments in this order.
     */
    public SearchResultsBinding(ConstraintLayout rootView,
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
        this.container = container;
        this.searchInput = searchInput;
        this.listContainer = listContainer;
        this.overlay = overlay;
        this.closeButton = closeButton;
        this.searchButton = searchButton;
        this.micButton = micButton;
        this.results = results;
        this.emptyText = emptyText;
    }

}
