/*
 * Closes the rating dialog without a rating and sets is_rating in PREF to true. Unlike a submitted
 * rating, it leaves is_rating_submitted unchanged.
 */
package app.ui

import android.content.Context
import android.view.View
import androidx.appcompat.app.AlertDialog
import vn.ixvavex.fancytext.MainActivity

class RatingDismissListener(
    private val activity: MainActivity, private val dialog: AlertDialog
) : View.OnClickListener {
    override fun onClick(view: View?) {
        dialog.dismiss()
        activity.getSharedPreferences("PREF", Context.MODE_PRIVATE).edit().let {
            it.putBoolean("is_rating", true)
            it.commit()
        }
    }
}
