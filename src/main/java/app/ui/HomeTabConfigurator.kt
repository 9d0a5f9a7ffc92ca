package app.ui

import android.widget.ImageView
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import vn.ixvavex.fancytext.MainActivity
import vn.ixvavex.fancytext.R

/**
 * The tab configurator for [MainActivity]'s [TabLayout]
 *
 * @property activity The [MainActivity]
 * @property icons The tab icon resources
 */
class HomeTabConfigurator(
    private val activity: MainActivity,
    private val icons: IntArray
) : TabLayoutMediator.TabConfigurationStrategy {
    /**
     * position indexes icons directly, so the array needs an entry for every tab;
     * otherwise ArrayIndexOutOfBoundsException is thrown.
     */
    override fun onConfigureTab(tab: TabLayout.Tab, position: Int) {
        val tabContent = activity.layoutInflater.inflate(R.layout.home_tab_item, null)
        tabContent.findViewById<ImageView>(R.id.imvIcon)
            .setImageResource(icons[position])
        tab.customView = tabContent
    }
}
