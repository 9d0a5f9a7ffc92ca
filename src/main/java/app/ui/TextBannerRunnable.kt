/*
 * Runnable that adds an adaptive anchored banner ad to the activity's banner container, stores it
 * in adHelper and loads it.
 */
package app.ui

import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.AdSize
import vn.ixvavex.fancytext.TextGeneratorActivity

class TextBannerRunnable(val activity: TextGeneratorActivity) : Runnable {
    override fun run() {
        val width = activity.binding.admobBannerContainer.width
        // A width of 0 means the container is not laid out yet, and then no ad is made.
        if (width > 0) {
            val adView = AdView(activity)
            activity.adHelper = adView
            activity.binding.admobBannerContainer.addView(adView)
            adView.adUnitId = "ca-app-pub-0000000000000000/0000000000"
            val density = activity.resources.displayMetrics.density
            // The ad size call takes dp: 1080 px at density 2.75 gives 392.
            val adWidth = (width / density).toInt()
            adView.adSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(activity, adWidth)
            val adRequest = AdRequest.Builder().build()
            adView.loadAd(adRequest)
        }
    }
}
