/*
 * Gives each tab created by TabLayoutMediator the string resource whose ID sits at the tab's
 * position in titleIds.
 */
package app.ui

import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator

class TabTitleConfigurator(val titleIds: Array<Int>) : TabLayoutMediator.TabConfigurationStrategy {
    override fun onConfigureTab(tab: TabLayout.Tab, position: Int) {
        val tabName = titleIds[position]
        tab.setText(tabName)
    }
}
