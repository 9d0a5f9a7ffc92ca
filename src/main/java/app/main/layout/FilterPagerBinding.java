/*
 * Gives typed access to a search screen: an input field, an ad banner frame, tabs over a
 * ViewPager2, and a header panel of back, clear, text-action, sort and menu icons. bind finds each
 * child under the root once by id and passes them in order to the constructor, which stores them
 * in final fields. getRoot returns that root for use as the content view. The fields point into
 * that one view tree and are never refreshed.
 */
package app.main.layout;

import android.view.View;
import vn.ixvavex.fancytext.R;

import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

public final class FilterPagerBinding {
    public final ConstraintLayout rootView;

    public final FrameLayout admobBannerContainer;

    public final EditText searchInput;

    public final FrameLayout panel;

    public final ImageView backButton;

    public final ImageView clearButton;

    public final ImageView imvTextActions;

    public final ImageView sortButton;

    public final ImageView menuButton;

    public final TabLayout tabLayout;

    public final ViewPager2 viewPager;

    /**
     * Arguments map by position: filterButton is stored as imvTextActions and tabs as tabLayout,
     * so the order here and the order in bind must stay in step.
     */
    public FilterPagerBinding(ConstraintLayout rootView,
            FrameLayout container,
            EditText searchInput,
            FrameLayout panel,
            ImageView backButton,
            LinearLayout firstRow,
            ImageView clearButton,
            ImageView filterButton,
            LinearLayout secondRow,
            ImageView sortButton,
            ImageView menuButton,
            TabLayout tabs,
            ViewPager2 pager) {
        this.rootView = rootView;
        this.admobBannerContainer = container;
        this.searchInput = searchInput;
        this.panel = panel;
        this.backButton = backButton;
        this.clearButton = clearButton;
        this.imvTextActions = filterButton;
        this.sortButton = sortButton;
        this.menuButton = menuButton;
        this.tabLayout = tabs;
        this.viewPager = pager;
    }

    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * The root must be a ConstraintLayout, or the cast throws ClassCastException. findViewById
     * yields null for an id not in the tree, and nothing checks it, so a missing child surfaces
     * only when its field is first used. For example, R.id.header fills panel and R.id.menuBack
     * fills backButton.
     */
    public static FilterPagerBinding bind(View rootView) {
        return new FilterPagerBinding((ConstraintLayout) rootView,
                rootView.findViewById(R.id.admob_banner_container),
                rootView.findViewById(R.id.edtInputText),
                rootView.findViewById(R.id.header),
                rootView.findViewById(R.id.menuBack),
                rootView.findViewById(R.id.inputLayout),
                rootView.findViewById(R.id.imvClearText),
                rootView.findViewById(R.id.imvTextActions),
                rootView.findViewById(R.id.menuLayout),
                rootView.findViewById(R.id.imvSort),
                rootView.findViewById(R.id.imvMenu),
                rootView.findViewById(R.id.tab_layout),
                rootView.findViewById(R.id.viewPager));
    }
}
