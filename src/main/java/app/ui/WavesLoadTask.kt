/*
 * Runs loadMapping in the caller's context, then on the main thread installs a fresh pager adapter
 * and links the tabs to the pager through TabConfigurator; failures at either stage are printed
 * and swallowed.
 */
package app.ui

import com.google.android.material.tabs.TabLayoutMediator
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import vn.ixvavex.fancytext.WavesActivity

class WavesLoadTask(private val activity: WavesActivity) {

    suspend fun run() {
        try {
            activity.loadMapping()
            withContext(Dispatchers.Main) {
                try {
                    // The adapter must be set before attach, because TabLayoutMediator throws when
                    // the pager has no adapter.
                    activity.adapter = activity.WavesPagerAdapter(activity)
                    activity.binding.viewPager.adapter = activity.adapter
                    TabLayoutMediator(activity.binding.tabs, activity.binding.viewPager, TabConfigurator(activity)).attach()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

}
