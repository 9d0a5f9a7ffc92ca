/*
 * Handles a tap on one entry of the lines list. An empty input box gets the line inserted at once;
 * otherwise a dialog asks whether to replace or append. Only the adapter and index are kept, and
 * the line is read from items at tap time, so the index must still be valid then.
 */
package app.ui

import android.app.AlertDialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.view.ViewGroup
import vn.ixvavex.fancytext.LinesActivity
import vn.ixvavex.fancytext.R

class InsertClickListener(private val adapter: LinesActivity.LinesAdapter, private val index: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        val activity = adapter.getOwner()
        val line = adapter.items[index]
        val currentText = activity.binding.edtInputText.text.toString()
        if (currentText.isEmpty()) {
            activity.insertText(line)
        } else {
            val builder = AlertDialog.Builder(activity)
            val view = activity.layoutInflater.inflate(R.layout.dialog_insert_method_selection, null)
            builder.setView(view)
            val dialog = builder.create()
            dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            // Mode 0 replaces the input text, mode 1 appends to it.
            view.findViewById<View>(R.id.menuReplace).setOnClickListener(InsertLineListener(0, activity, line, dialog))
            view.findViewById<View>(R.id.menuAppend).setOnClickListener(InsertLineListener(1, activity, line, dialog))
            dialog.show()
            // Sizing comes after show because the window layout is applied once the dialog is
            // shown. This makes the dialog 80% of the screen width, e.g. 864 px on a 1080 px
            // screen.
            val width = (activity.resources.displayMetrics.widthPixels * 0.8f).toInt()
            dialog.window?.setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
    }
}
