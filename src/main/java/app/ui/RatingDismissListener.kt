package app.ui

import android.content.Context
import android.view.View
import j.b.c.d_2
import vn.ixvavex.fancytext.MainActivity

class RatingDismissListener(
    private val activity: MainActivity, private val dialog: d_2
) : View.OnClickListener {
    override fun onClick(view: View?) {
        // Setting is_rating marks the prompt as handled; commit() writes synchronously before
        // returning.
        dialog.dismiss()
        activity.getSharedPreferences("PREF", Context.MODE_PRIVATE).edit().let {
            it.putBoolean("is_rating", true)
            it.commit()
        }
    }
}
