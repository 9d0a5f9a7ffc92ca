/*
 * Handles taps on the home screen entries, choosing the action by the index given at construction.
 * Indexes 0 to 4 start a tool activity, and the first four also tell the MainActivity that a
 * feature was opened. Index 5 asks the activity's bp object for an in-app buy intent for the
 * premium product and launches it, so the result comes back to the activity. Any other index does
 * nothing.
 */
package app.ui

import android.app.PendingIntent
import android.content.Intent
import android.text.TextUtils
import android.util.Log
import android.view.View
import java.util.UUID
import vn.ixvavex.fancytext.EmoticonsActivity
import vn.ixvavex.fancytext.MainActivity
import vn.ixvavex.fancytext.NickGeneratorActivity
import vn.ixvavex.fancytext.SymbolsActivity
import vn.ixvavex.fancytext.TextGeneratorActivity
import vn.ixvavex.fancytext.WavesActivity

class ButtonClickListener(private val index: Int, private val fragment: HomeFragment) : View.OnClickListener {
    override fun onClick(v: View) {
        when (index) {
            0 -> {
                fragment.startActivity(Intent(fragment.context, TextGeneratorActivity::class.java))
                (fragment.activity as MainActivity).onFeatureOpened()
            }
            1 -> {
                fragment.startActivity(Intent(fragment.context, NickGeneratorActivity::class.java))
                (fragment.activity as MainActivity).onFeatureOpened()
            }
            2 -> {
                fragment.startActivity(Intent(fragment.context, SymbolsActivity::class.java))
                (fragment.activity as MainActivity).onFeatureOpened()
            }
            3 -> {
                fragment.startActivity(Intent(fragment.context, EmoticonsActivity::class.java))
                (fragment.activity as MainActivity).onFeatureOpened()
            }
            4 -> fragment.startActivity(Intent(fragment.context, WavesActivity::class.java))
            5 -> {
                // Starts the in-app purchase of the premium product
                val activity = fragment.activity as MainActivity
                val bp = activity.bp
                // Nothing happens when bp.b is null.
                if (bp.b == null || TextUtils.isEmpty("vn.ixvavex.fancytext.premium") || TextUtils.isEmpty("inapp")) {
                    return
                }
                try {
                    // A fresh payload is made for each attempt, for example
                    // "inapp:vn.ixvavex.fancytext.premium:" followed by a random UUID.
                    val developerPayload = "inapp:vn.ixvavex.fancytext.premium:" + UUID.randomUUID().toString()
                    // The same payload is passed to bp.k and then sent with the buy intent
                    // request.
                    bp.k(developerPayload)
                    val buyIntentBundle = bp.b.getBuyIntent(3, bp.c_3, "vn.ixvavex.fancytext.premium", "inapp", developerPayload)
                    // A null bundle ends the click with no report.
                    if (buyIntentBundle != null) {
                        // In this billing API, code 0 means OK and 7 means the item is already
                        // owned.
                        val responseCode = buyIntentBundle.getInt("RESPONSE_CODE")
                        if (responseCode == 0) {
                            val pendingIntent = buyIntentBundle.getParcelable<PendingIntent>("BUY_INTENT")
                            if (pendingIntent != null) {
                                // The result comes back to the activity's onActivityResult under
                                // request code 32459.
                                activity.startIntentSenderForResult(pendingIntent.intentSender, 32459, Intent(), 0, 0, 0)
                            } else {
                                // A bundle without a buy intent is reported to bp.j as 103.
                                bp.j(103, null)
                            }
                        } else if (responseCode == 7) {
                            // For an already owned item, bp.e is refreshed and checked for the
                            // product. If the product is missing, bp.f is refreshed and checked.
                            // If it is still missing, bp.h runs.
                            bp.e.j()
                            if (!bp.e.b.containsKey("vn.ixvavex.fancytext.premium")) {
                                bp.f.j()
                                if (!bp.f.b.containsKey("vn.ixvavex.fancytext.premium")) {
                                    bp.h()
                                }
                            }
                            // The product is looked up in bp.e first, then in bp.f. The result,
                            // possibly null, goes to bp.g.k only when bp.g is not null.
                            var inventory = bp.g("vn.ixvavex.fancytext.premium", bp.e)
                            if (bp.g != null) {
                                if (inventory == null) {
                                    inventory = bp.g("vn.ixvavex.fancytext.premium", bp.f)
                                }
                                bp.g.k("vn.ixvavex.fancytext.premium", inventory)
                            }
                        } else {
                            // Any other response code is reported to bp.j as 101.
                            bp.j(101, null)
                        }
                    }
                } catch (e: Exception) {
                    // Any exception from these steps is logged and reported to bp.j as 110.
                    Log.e("iabv3", "Error in purchase", e)
                    bp.j(110, e)
                }
            }
        }
    }
}
