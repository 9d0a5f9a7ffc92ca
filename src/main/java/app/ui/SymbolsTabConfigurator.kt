package app.ui

import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import vn.ixvavex.fancytext.SymbolsActivity

/**
 * Titles each tab from the activity's tabTitles at the tab's position; a position past the end of
 * the list throws.
 */
class SymbolsTabConfigurator(private val activity: SymbolsActivity) : TabLayoutMediator.TabConfigurationStrategy {
    override fun onConfigureTab(tab: TabLayout.Tab, position: Int) {
        tab.text = activity.tabTitles[position]
    }
}
