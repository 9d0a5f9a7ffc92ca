/*
 * Runnable that, once the activity's banner container has a width, adds an adaptive anchored
 * banner sized to it, keeps it as adHelper and requests an ad.
 */
package app.ui

import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.AdSize
import vn.ixvavex.fancytext.WavesActivity

class WavesBannerRunnable(val activity: WavesActivity) : Runnable {
    override fun run() {
        val width = activity.binding.admobBannerContainer.width
        if (width > 0) {
            val adView = AdView(activity)
            activity.adHelper = adView
            activity.binding.admobBannerContainer.addView(adView)
            adView.adUnitId = "ca-app-pub-0000000000000000/0000000000"
            val density = activity.resources.displayMetrics.density
            // Pixels divided by density give dp, the unit the ad size call expects; 720 px at
            // density 2.0 is 360 dp.
            val adWidth = (width / density).toInt()
            adView.adSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(activity, adWidth)
            val adRequest = AdRequest.Builder().build()
            adView.loadAd(adRequest)
        }
    }
}
