package app.ui

import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import vn.ixvavex.fancytext.WavesActivity

/**
 * Sets each tab's label from the activity's tab titles.
 */
class TabConfigurator(private val activity: WavesActivity) : TabLayoutMediator.TabConfigurationStrategy {
    /**
     * The position must index tabTitles, or it throws IndexOutOfBoundsException.
     */
    override fun onConfigureTab(tab: TabLayout.Tab, position: Int) {
        tab.text = activity.tabTitles[position]
    }
}
