package app.main.layout;

import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

/**
 * Holds final references to one inflated layout's views; there is no sort or menu button.
 */
public final class GridBinding {
    public final ConstraintLayout rootView;

    public final FrameLayout container;

    public final EditText searchInput;

    public final LinearLayout content;

    public final FrameLayout overlay;

    public final ImageView backButton;

    public final ImageView clearButton;

    public final ImageView filterButton;

    public final TabLayout tabs;

    public final ViewPager2 pager;

    /**
     * row is accepted but not stored; the eleven arguments are positional, so filterButton comes
     * after row.
     */
    public GridBinding(ConstraintLayout rootView,
            FrameLayout container,
            EditText searchInput,
            LinearLayout content,
            FrameLayout overlay,
            ImageView backButton,
            ImageView clearButton,
            LinearLayout row,
            ImageView filterButton,
            TabLayout tabs,
            ViewPager2 pager) {
        this.rootView = rootView;
        this.container = container;
        this.searchInput = searchInput;
        this.content = content;
        this.overlay = overlay;
        this.backButton = backButton;
        this.clearButton = clearButton;
        this.filterButton = filterButton;
        this.tabs = tabs;
        this.pager = pager;
    }

}
