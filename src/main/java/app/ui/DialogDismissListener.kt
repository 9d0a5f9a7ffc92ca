package app.ui

import android.view.View
import j.b.c.d_2

/**
 * Only closes the given dialog; no other state changes.
 */
class DialogDismissListener(private val dialog: d_2) : View.OnClickListener {
    override fun onClick(view: View?) {
        dialog.dismiss()
    }
}
