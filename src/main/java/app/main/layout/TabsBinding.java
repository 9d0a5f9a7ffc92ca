/*
 * Binds a main screen that holds a splash layout, a main content layout with tabs over a
 * ViewPager2, and two banner frames. bind looks up each child under the ConstraintLayout root, and
 * the constructor keeps the containers, the tabs and the pager in final fields. getRoot returns
 * that root.
 */
package app.main.layout;

import android.view.View;
import vn.ixvavex.fancytext.R;

import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

public final class TabsBinding {
    public final ConstraintLayout rootView;

    public final FrameLayout admobBannerContainer;

    public final FrameLayout footer;

    public final LinearLayout content;

    public final LinearLayout splashLayout;

    public final TabLayout tabs;

    public final ViewPager2 pager;

    /**
     * Assignment is by position: header is stored as admobBannerContainer and bottomBar as
     * splashLayout, so the constructor's order must match bind's.
     */
    public TabsBinding(ConstraintLayout rootView,
            FrameLayout header,
            FrameLayout footer,
            LinearLayout content,
            TextView firstLabel,
            LinearLayout bottomBar,
            TabLayout tabs,
            TextView secondLabel,
            ViewPager2 pager) {
        this.rootView = rootView;
        this.admobBannerContainer = header;
        this.footer = footer;
        this.content = content;
        this.splashLayout = bottomBar;
        this.tabs = tabs;
        this.pager = pager;
    }

    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Order matters: R.id.fan_banner_container fills footer, R.id.mainLayout fills content and
     * R.id.splashLayout fills bottomBar. A null from a missing id is kept without a check, and a
     * root of another type fails the ConstraintLayout cast.
     */
    public static TabsBinding bind(View rootView) {
        return new TabsBinding((ConstraintLayout) rootView,
                rootView.findViewById(R.id.admob_banner_container),
                rootView.findViewById(R.id.fan_banner_container),
                rootView.findViewById(R.id.mainLayout),
                rootView.findViewById(R.id.splashAppName),
                rootView.findViewById(R.id.splashLayout),
                rootView.findViewById(R.id.tab_layout),
                rootView.findViewById(R.id.tvLoading),
                rootView.findViewById(R.id.viewPager));
    }
}
