/*
 * Click listener that dismisses its AlertDialog, whichever view was clicked.
 */
package app.ui

import android.app.AlertDialog
import android.view.View

class DismissDialogListener(private val dialog: AlertDialog) : View.OnClickListener {
    override fun onClick(v: View?) {
        dialog.dismiss()
    }
}
