/*
 * Creates an adaptive banner ad as wide as the activity's banner container and adds it to that
 * container. The ad is stored on the activity, then a request is loaded. Nothing happens while the
 * container still has zero width.
 */
package app.ui

import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import vn.ixvavex.fancytext.EmoticonsActivity

class EmoticonsBannerRunnable(
    private val activity: EmoticonsActivity
) : Runnable {
    override fun run() {
        val adWidth: Int =
            activity.binding.admobBannerContainer.width
        if (adWidth > 0) {
            activity.adView = AdView(activity)
            activity.binding.admobBannerContainer.addView(activity.adView)
            activity.adView!!.adUnitId = "ca-app-pub-0000000000000000/0000000000"
            val adSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(
                activity,
                (adWidth / activity.resources.displayMetrics.density).toInt()
            )
            activity.adView!!.adSize = adSize
            val adRequest: AdRequest = AdRequest.Builder().build()
            activity.adView!!.loadAd(adRequest)
        }
    }
}
