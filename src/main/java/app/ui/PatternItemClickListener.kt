/*
 * Passes the tapped pattern to the shared view model as selection 2, then closes the patterns
 * dialog.
 */
package app.ui

import android.view.View

class PatternItemClickListener(
    private val adapter: PatternsDialogFragment.PatternAdapter,
    private val position: Int
) : View.OnClickListener {
    override fun onClick(view: View?) {
        adapter.fragment.viewModel.selectItem(2, adapter.dataSet[position])
        adapter.fragment.dismiss()
    }
}
