package app.ui

import android.widget.ImageView
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import kotlin.jvm.internal.Ref
import vn.ixvavex.fancytext.MainActivity
import vn.ixvavex.fancytext.R

/**
 * The tab configurator for [MainActivity]'s [TabLayout]
 *
 * @property activity The [MainActivity]
 * @property icons The holder of the tab icon resources
 */
class HomeTabConfigurator(
    private val activity: MainActivity,
    private val icons: Ref.ObjectRef<IntArray>
) : TabLayoutMediator.TabConfigurationStrategy {
    /**
     * position indexes icons.element directly, so the array needs an entry for every tab;
     * otherwise ArrayIndexOutOfBoundsException is thrown. The array is read through the Ref when
     * each tab is configured.
     */
    override fun onConfigureTab(tab: TabLayout.Tab, position: Int) {
        val tabContent = activity.layoutInflater.inflate(R.layout.home_tab_item, null)
        tabContent.findViewById<ImageView>(R.id.imvIcon)
            .setImageResource(icons.element[position])
        tab.customView = tabContent
    }
}
