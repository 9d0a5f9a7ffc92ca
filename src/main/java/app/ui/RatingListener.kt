/*
 * Handles a rating from the rating dialog. Below five stars, it only shows a thanks message. Five
 * stars also shows a prompt and opens rating through AppUtils.rateApp. In either case, the dialog
 * closes and two flags are saved to the "PREF" preferences.
 */
package app.ui

import android.content.Context
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import com.iarcuschin.simpleratingbar.SimpleRatingBar
import vn.ixvavex.fancytext.R

class RatingListener(private val fragment: SettingsFragment, private val dialog: AlertDialog) : SimpleRatingBar.OnRatingBarChangeListener {
    override fun onRatingChanged(simpleRatingBar: SimpleRatingBar?, rating: Float, fromUser: Boolean) {
        // Any rating below 5, including fractional values such as 4.5, takes the thanks branch.
        if (rating < 5) {
            Toast.makeText(fragment.context, R.string.tks_rating, Toast.LENGTH_LONG).show()
        } else {
            Toast.makeText(fragment.context, R.string.rate_on_ggplay, Toast.LENGTH_LONG)
                .show()
            AppUtils.rateApp(fragment.requireContext())
        }
        dialog.dismiss()

        // Lưu cài đặt
        fragment.requireContext().getSharedPreferences("PREF", Context.MODE_PRIVATE)
            .edit().putBoolean("is_rating", true).commit()
        // Both flags are saved with commit(), which writes synchronously before the method
        // returns.
        fragment.requireContext().getSharedPreferences("PREF", Context.MODE_PRIVATE)
            .edit().putBoolean("is_rating_submitted", true).commit()
    }
}
