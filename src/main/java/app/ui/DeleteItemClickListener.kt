/*
 * Deletes one collection item in two places: the local collection_items table, matched by _id, and
 * the remote items collection document with the same id. It then closes the dialog and removes the
 * row at the stored position.
 */
package app.ui

import android.app.AlertDialog
import android.content.Context
import android.view.View
import vn.ixvavex.model.CollectionData

class DeleteItemClickListener(
    private val adapter: CollectionsFragment.CollectionAdapter,
    private val context: Context,
    private val item: CollectionData.CollectionItem,
    private val dialog: AlertDialog,
    private val position: Int
) : View.OnClickListener {
    override fun onClick(view: View?) {
        val id = item.id
        DatabaseHelper.getInstance(context).writableDatabase.delete(
            "collection_items",
            "_id = ?",
            arrayOf(id.toString())
        )

        CollectionSync.itemsCollection.document(id.toString()).delete()
            .addOnCompleteListener(VoidCompleteListener)
        dialog.dismiss()
        adapter.items.removeAt(position)
        adapter.notifyItemRemoved(position)
        // Rows from the removed position onward have shifted by one, so they are marked as changed
        // and rebound.
        adapter.notifyItemRangeChanged(position, adapter.itemCount - position)
        if (adapter.itemCount == 0) {
            adapter.fragment.binding!!.tvMessage.visibility = View.VISIBLE
        }
    }
}
