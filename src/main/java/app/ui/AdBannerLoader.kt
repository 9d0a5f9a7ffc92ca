/*
 * Adds an adaptive anchored banner to the activity's banner container and loads it, keeping the
 * AdView on the activity. It does nothing until the container has a measured width, so it only has
 * an effect when run after that container is laid out.
 */
package app.ui

import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import vn.ixvavex.fancytext.SymbolsActivity

class AdBannerLoader(private val activity: SymbolsActivity) : Runnable {

    override fun run() {
        val widthPx = activity.binding.admobBannerContainer.width
        if (widthPx > 0) {
            activity.adView = AdView(activity)

            activity.binding.admobBannerContainer.addView(activity.adView)

            val adUnitId = "ca-app-pub-0000000000000000/0000000000"
            activity.adView!!.setAdUnitId(adUnitId)

            // Pixel width divided by density gives dp, truncated: 1080 px at density 2.625 becomes
            // 411.
            val adWidth = (widthPx / activity.resources.displayMetrics.density).toInt()
            val adSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(activity, adWidth)
            activity.adView!!.setAdSize(adSize)

            val adRequest = AdRequest.Builder().build()
            activity.adView!!.loadAd(adRequest)
        }
    }
}
