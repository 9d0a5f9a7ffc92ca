/*
 * Loads the emoticon mapping in the calling coroutine. Then, on the main thread, it installs a
 * pager adapter and links the tab bar to the pager, with tabs set up by EmoticonsTabConfigurator.
 * Errors in either stage are printed and swallowed, so a failed load skips the pager setup.
 */
package app.ui

import com.google.android.material.tabs.TabLayoutMediator
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import vn.ixvavex.fancytext.EmoticonsActivity

class EmoticonsMappingLoader (
    private val activity: EmoticonsActivity
) {
    suspend fun loadMappingAsync() {

        try {
            activity.loadMapping()
            withContext(Dispatchers.Main) {
              try {
                  activity.adapter = activity.EmoticonsPagerAdapter(activity)
                  // The pager must have its adapter before the mediator attaches, since attach()
                  // fails on a ViewPager2 without one.
                  activity.binding.viewPager.adapter = activity.adapter
                  // activate tabs in viewpager
                  TabLayoutMediator(
                      activity.binding.tabs,
                      activity.binding.viewPager,
                      EmoticonsTabConfigurator(activity)
                  ).attach()
              } catch (ex: Exception){
                  ex.printStackTrace()
              }
            }
        } catch (ex: Exception){
            ex.printStackTrace() }
    }
}
