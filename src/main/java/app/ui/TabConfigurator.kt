package app.ui

import com.google.android.material.tabs.TabLayout
import vn.ixvavex.fancytext.WavesActivity

/**
 * Sets each tab's label from the activity's tab titles.
 */
class TabConfigurator(private val activity: WavesActivity) : k.c.b.c.a0.c.b {
    /**
     * The position must index tabTitles, or it throws IndexOutOfBoundsException.
     */
    override fun a(tab: TabLayout.Tab, position: Int) {
        tab.a(activity.tabTitles[position])
    }
}
