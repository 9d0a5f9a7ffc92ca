/*
 * Wraps the dialog_fragment_symbols layout, a LinearLayout root holding a TabLayout and a
 * ViewPager2. inflate creates the view tree and passes it to bind, which finds both children by id
 * and stores them in final fields.
 */
package app.main.layout;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import vn.ixvavex.fancytext.R;

import android.widget.LinearLayout;

import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

public final class TabPagerBinding {
    public final LinearLayout rootView;

    public final TabLayout tabs;

    public final ViewPager2 viewPager;

    public TabPagerBinding(LinearLayout rootView,
            TabLayout tabs,
            ViewPager2 pager) {
        this.rootView = rootView;
        this.tabs = tabs;
        this.viewPager = pager;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    public static TabPagerBinding bind(View rootView) {
        return new TabPagerBinding((LinearLayout) rootView,
                rootView.findViewById(R.id.tab_layout),
                rootView.findViewById(R.id.viewPager));
    }

    /**
     * When attachToParent is true and parent is non-null, LayoutInflater.inflate returns parent
     * rather than the new layout root. In that case bind casts and searches parent, so parent must
     * be a LinearLayout.
     */
    public static TabPagerBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return bind(inflater.inflate(R.layout.dialog_fragment_symbols, parent, attachToParent));
    }
}
