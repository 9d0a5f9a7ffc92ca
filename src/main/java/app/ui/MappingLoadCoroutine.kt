/*
 * Loads symbols on the caller's dispatcher, then switches to the main thread to size the pager and
 * attach its adapter and tabs. Tab labels are read from dialog.titles by position. Any error is
 * printed and swallowed; if loading fails, the UI setup is skipped.
 */
package app.ui

import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Loads the symbol mapping and sets up the symbols pager
 */
internal class MappingLoadCoroutine(
    private val dialog: SymbolsDialogFragment
) {
    suspend operator fun invoke() {
        try {
            //load mapping symbols
            dialog.loadSymbols()

            // Views are touched only on the main thread.
            withContext(Dispatchers.Main) {
                try {
                    //config the ui to display symbols
                    val displayMetrics = dialog.activity?.resources?.displayMetrics
                    // If the dialog has no activity, the height falls back to 0, so the pager gets
                    // zero height; a 2400 px screen gives 1200.
                    val height = displayMetrics?.heightPixels ?: 0
                    val dialogHeight = (height * 0.5f).toInt()
                    val lp = dialog.binding.viewPager.layoutParams
                    lp.height = dialogHeight
                    dialog.binding.viewPager.layoutParams = lp
                    dialog.adapter = dialog.SymbolsPagerAdapter()
                    dialog.binding.viewPager.adapter = dialog.adapter
                    TabLayoutMediator(
                        dialog.binding.tabs, dialog.binding.viewPager
                    ) { tab: TabLayout.Tab, position: Int ->
                        tab.text = dialog.titles[position]
                    }.attach()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
