/*
 * Handles a rating from the rating dialog. Below five stars it only thanks the user; at five stars
 * it sends them to rate the app. In either case it closes the dialog and sets both is_rating and
 * is_rating_submitted to true in the PREF preferences.
 */
package app.ui

import android.content.Context
import android.widget.Toast
import com.iarcuschin.simpleratingbar.SimpleRatingBar
import androidx.appcompat.app.AlertDialog
import vn.ixvavex.fancytext.MainActivity
import vn.ixvavex.fancytext.R

class RatingChangeListener(
    private val activity: MainActivity,
    private val dialog: AlertDialog
) : SimpleRatingBar.OnRatingBarChangeListener {
    override fun onRatingChanged(simpleRatingBar: SimpleRatingBar?, rating: Float, fromUser: Boolean) {
        // A partial rating such as 4.5 counts as below five.
        if (rating < 5) {
            Toast.makeText(activity, R.string.tks_rating, Toast.LENGTH_LONG).show()
        } else {
            Toast.makeText(activity, R.string.rate_on_ggplay, Toast.LENGTH_LONG).show()
            AppUtils.rateApp(activity)
        }
        dialog.dismiss()
        activity.getSharedPreferences("PREF", Context.MODE_PRIVATE).edit().let {
            it.putBoolean("is_rating", true)
            it.commit()
        }
        activity.getSharedPreferences("PREF", Context.MODE_PRIVATE).edit().let {
            it.putBoolean("is_rating_submitted", true)
            it.commit()
        }
    }
}
