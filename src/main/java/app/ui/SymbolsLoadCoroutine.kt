/*
 * Runs loadMapping in the caller's context, then on Main attaches a new PagerAdapter to the view
 * pager and links the tab layout through SymbolsTabConfigurator. Errors in either phase are
 * printed, not rethrown.
 */
package app.ui

import com.google.android.material.tabs.TabLayoutMediator
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import vn.ixvavex.fancytext.SymbolsActivity

suspend fun SymbolsActivity.loadMappingAsync() {
    try {
        loadMapping()

        withContext(Dispatchers.Main) {
            try {
                pagerAdapter = PagerAdapter()
                val adapter = pagerAdapter ?: error("adapter")
                binding.viewPager.adapter = adapter
                TabLayoutMediator(binding.tabLayout, binding.viewPager, SymbolsTabConfigurator(this@loadMappingAsync)).attach()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    } catch (e: Exception) {
        e.printStackTrace()
    }
}
