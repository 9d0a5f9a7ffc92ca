/*
 * Removes every saved collection item from the database and from the list, then shows the
 * empty-state message. The clicked view must carry its AlertDialog in its tag.
 */
package app.ui

import android.app.AlertDialog
import android.content.Context
import android.view.View
import vn.ixvavex.fancytext.R

class ClearAllClickListener(
    private val context: Context,
    private val fragment: CollectionsFragment
) : View.OnClickListener {
    override fun onClick(view: View) {
        DatabaseHelper.getInstance(context).deleteAllCollectionItems()
        (view.tag as AlertDialog).dismiss()
        val adapter = fragment.adapter
        adapter.items.clear()
        // The whole list is refreshed because every row is gone.
        adapter.notifyDataSetChanged()
        adapter.fragment.binding!!.tvMessage.visibility = View.VISIBLE
        adapter.fragment.binding!!.tvMessage.setText(R.string.no_saved_items)
    }
}
