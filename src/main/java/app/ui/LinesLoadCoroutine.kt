/*
 * Runs loadMapping in the caller's context, then applyMapping on Main. A failure in either step is
 * printed and swallowed, and a loading failure skips applyMapping.
 */
package app.ui

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import vn.ixvavex.fancytext.LinesActivity

suspend fun LinesActivity.loadMappingAsync() {
    try {
        loadMapping()

        withContext(Dispatchers.Main) {
            try {
                applyMapping()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    } catch (e: Exception) {
        e.printStackTrace()
    }
}
