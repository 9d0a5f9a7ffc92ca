/*
 * Reads the premium listing price from activity.bp in the caller's context and stores it on the
 * activity, then on the main thread posts event_get_price_done with that price text.
 */
package app.ui

import app.events.EventBus
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import vn.ixvavex.fancytext.MainActivity

class PremiumPriceTask(private val activity: MainActivity) {
    suspend fun run() {
        try {
            val skuDetails = activity.bp.getPurchaseListingDetails("vn.ixvavex.fancytext.premium")
            activity.premiumPrice = skuDetails?.priceText
            withContext(Dispatchers.Main) {
                try {
                    // A null price, as when no listing details come back, posts nothing, so
                    // listeners never fire.
                    activity.premiumPrice?.let {
                        EventBus.post("event_get_price_done", it)
                    }

                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
