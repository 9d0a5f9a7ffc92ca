/*
 * Holds the views of a text generator screen: an input field, clear, symbols and back icons, tabs
 * over a ViewPager2, an ad banner frame and an overlay. It has no bind method, so the caller
 * builds it with views already found, and getRoot returns the root.
 */
package app.main.ui.databinding;

import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

public final class ActivityTextGeneratorBinding {
    public final ConstraintLayout rootView;

    public final FrameLayout admobBannerContainer;

    public final EditText edtInputText;

    public final LinearLayout content;

    public final FrameLayout overlay;

    public final ImageView imvClearText;

    public final ImageView imvSymbols;

    public final ImageView menuBack;

    public final TabLayout tabs;

    public final ViewPager2 viewPager;

    /**
     * Names shift by position: backButton is stored as imvClearText, clearButton as imvSymbols and
     * filterButton as menuBack. Callers must pass views in the order the fields expect, not the
     * order the parameter names suggest.
     */
    public ActivityTextGeneratorBinding(ConstraintLayout rootView,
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
        this.admobBannerContainer = container;
        this.edtInputText = searchInput;
        this.content = content;
        this.overlay = overlay;
        this.imvClearText = backButton;
        this.imvSymbols = clearButton;
        this.menuBack = filterButton;
        this.tabs = tabs;
        this.viewPager = pager;
    }

    public ConstraintLayout getRoot() {
        return rootView;
    }
}
