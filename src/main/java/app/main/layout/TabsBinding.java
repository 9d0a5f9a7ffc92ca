package app.main.layout;

import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

/**
 * One instance per inflated layout; every reference is final.
 */
public final class TabsBinding {
    public final ConstraintLayout rootView;

    public final FrameLayout header;

    public final FrameLayout footer;

    public final LinearLayout content;

    public final LinearLayout bottomBar;

    public final TabLayout tabs;

    public final ViewPager2 pager;

    /**
     * firstLabel and secondLabel are accepted but not stored; argument order must still match the
     * call sites.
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
        this.header = header;
        this.footer = footer;
        this.content = content;
        this.bottomBar = bottomBar;
        this.tabs = tabs;
        this.pager = pager;
    }

}
