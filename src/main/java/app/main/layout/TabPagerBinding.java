package app.main.layout;

import android.widget.LinearLayout;

import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

/**
 * Root is a LinearLayout; tabs and pager are final and assigned once.
 */
public final class TabPagerBinding {
    public final LinearLayout rootView;

    public final TabLayout tabs;

    public final ViewPager2 pager;

    public TabPagerBinding(LinearLayout rootView,
            TabLayout tabs,
            ViewPager2 pager) {
        this.rootView = rootView;
        this.tabs = tabs;
        this.pager = pager;
    }

}
