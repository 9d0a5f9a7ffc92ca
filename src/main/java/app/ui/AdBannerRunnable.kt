/*
 * Creates an adaptive banner ad as wide as the activity's banner container, stores it in the
 * activity's adController and starts loading it.
 */
package app.ui

import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import vn.ixvavex.fancytext.NickGeneratorActivity

class AdBannerRunnable(private val activity: NickGeneratorActivity) : Runnable {
    override fun run() {
        activity.binding.admobBannerContainer.let {
            val width = it.width
            // A width of zero means the container has not been laid out yet, so no ad is created.
            if (width > 0) {
                activity.adController = AdView(activity)
                activity.binding.admobBannerContainer.addView(activity.adController)
                activity.adController!!.setAdUnitId("ca-app-pub-0000000000000000/0000000000")
                // Converts pixels to dp, which the adaptive size call expects; for example, 1080
                // px at density 2.625 gives 411.
                val adSize = (width / activity.resources.displayMetrics.density).toInt()
                activity.adController!!.setAdSize(AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(activity, adSize))
                val adrequest = AdRequest.Builder().build()
                activity.adController!!.loadAd(adrequest)
            }
        }
    }
}
