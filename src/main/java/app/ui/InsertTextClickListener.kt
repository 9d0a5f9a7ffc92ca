/*
 * Inserts the tapped wave text into the WavesActivity search input. If the input is empty, the
 * text goes in directly; otherwise a dialog offers to replace or append.
 */
package app.ui

import android.app.AlertDialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.view.ViewGroup
import vn.ixvavex.fancytext.R
import vn.ixvavex.fancytext.WavesActivity

class InsertTextClickListener(
    private val adapter: WavesFragment.WaveAdapter,
    private val position: Int
) : View.OnClickListener {
    override fun onClick(view: View?) {
        // The fragment must be attached to a WavesActivity, because this cast throws otherwise.
        val activity = adapter.fragment.activity as WavesActivity

        val text = adapter.items[position]
        val currentText = activity.binding.searchInput.text.toString()
        if (currentText.isEmpty()) {
            activity.insertText(text)
        } else {
            val builder = AlertDialog.Builder(activity)
            val dlgView = activity.layoutInflater.inflate(R.layout.dialog_insert_method_selection, null)
            builder.setView(dlgView)
            val alertDialog = builder.create()

            // A transparent window background means only the inflated layout draws a background.
            alertDialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            dlgView.findViewById<View>(R.id.menuReplace)
                .setOnClickListener(InsertWaveTextListener(0, activity, text, alertDialog))
            dlgView.findViewById<View>(R.id.menuAppend)
                .setOnClickListener(InsertWaveTextListener(1, activity, text, alertDialog))
            alertDialog.show()
            val dm = activity.resources.displayMetrics
            // The size is set after show() and makes the dialog 80% of the screen width, for
            // example 864 px on a 1080 px screen.
            val width = (dm.widthPixels * 0.8F).toInt()
            alertDialog.window?.setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
    }
}
