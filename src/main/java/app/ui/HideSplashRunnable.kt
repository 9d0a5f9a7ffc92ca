/*
 * Runnable that sets the activity's splash layout GONE, freeing its space.
 */
package app.ui

import android.view.View
import vn.ixvavex.fancytext.MainActivity

class HideSplashRunnable(val activity: MainActivity) : Runnable {
    override fun run() {
        activity.binding.splashLayout.visibility = View.GONE
    }
}
