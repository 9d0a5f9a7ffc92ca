// Stand-in for the in-app billing library: there is no store here, so every purchase attempt is answered
// "billing unavailable" and nothing is ever owned. Nothing in this file writes the "key_purchased" pref.
package billing

import android.content.Context
import android.os.Bundle

class BillingProcessor(context: Context) {
    val b: BillingService? = BillingService()
    val c_3: String = context.packageName
    /** Owned products and subscriptions; both stay empty. */
    val e = PurchaseCache()
    val f = PurchaseCache()
    /** Receives owned-product notifications; none is registered. */
    val g: PurchaseHandler? = null

    var lastErrorCode: Int? = null
    var developerPayload: String? = null

    /** Looks the product up in the given cache. */
    fun g(productId: String, cache: PurchaseCache): PurchaseInfo? = cache.b[productId]

    /** Reloads owned purchases: there is nothing to load. */
    fun h() {}

    fun j(code: Int, error: Throwable?) {
        lastErrorCode = code
    }

    fun k(developerPayload: String) {
        this.developerPayload = developerPayload
    }

    fun getPurchaseListingDetails(productId: String): SkuDetails? =
        if (productId == PREMIUM) SkuDetails(productId, priceText = "US$1.99") else null

    private companion object {
        const val PREMIUM = "vn.ixvavex.fancytext.premium"
    }
}

class BillingService {
    /** Always RESPONSE_CODE 3 (billing unavailable): there is no store to sell through. */
    fun getBuyIntent(apiVersion: Int, packageName: String, sku: String, type: String, developerPayload: String): Bundle? =
        Bundle().apply { putInt("RESPONSE_CODE", 3) }
}

class PurchaseCache {
    val b: Map<String, PurchaseInfo> = emptyMap()

    /** Reloads the cache: there is nothing to load. */
    fun j() {}
}

class PurchaseInfo(val productId: String)

interface PurchaseHandler {
    fun k(productId: String, details: PurchaseInfo?)
}

class SkuDetails(val productId: String, val priceText: String)
