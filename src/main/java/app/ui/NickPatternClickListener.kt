/*
 * Shows the text actions for the tapped nickname pattern, wrapped in the activity's prefix and
 * suffix.
 */
package app.ui

import android.view.View
import vn.ixvavex.fancytext.NickGeneratorActivity

class NickPatternClickListener(
    private val adapter: NickGeneratorActivity.NicknameAdapter, private val position: Int
) : View.OnClickListener {
    override fun onClick(view: View?) {
        val activity = adapter.activity
        // The prefix and suffix are read at click time, so later edits to them apply.
        AppUtils.showTextActions(
            activity,
            activity.prefix + adapter.items[position] + activity.suffix
        )
    }
}
