/*
 * Runnable that, once the activity's banner container has been laid out, creates an adaptive
 * anchored banner as wide as that container, stores it in the activity's adView field, adds it to
 * the container and loads a request.
 */
package app.ui

import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import android.widget.FrameLayout
import vn.ixvavex.fancytext.MainActivity

/**
 * Creates an adaptive banner ad as wide as the activity's banner container and loads it.
 */
class AdBannerSetup(private val activity: MainActivity) : Runnable {
    override fun run() {
        val container: FrameLayout = activity.binding.admobBannerContainer

        val width = container.width

        // Before layout the container width is 0, so nothing is created.
        if (width > 0 && activity.isAlive()) {
            activity.adView = AdView(activity)
            container.addView(activity.adView)
            activity.adView!!.setAdUnitId("ca-app-pub-0000000000000000/0000000000")
            val density: Float = activity.resources.displayMetrics.density
            // Width is in pixels, and dividing by density gives dp: 1080 px at density 2.75 gives
            // 392.
            activity.adView!!.setAdSize(AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(activity, (width / density).toInt()))
            val request = AdRequest.Builder().build()
            activity.adView!!.loadAd(request)
        }
    }
}
