/*
 * Shows the user's saved collection entries from the local database in a RecyclerView that mixes
 * header rows and text rows, and keeps a status banner in line with synchronization events.
 * onCreate subscribes to event bus notifications for newly added items and for sync status, and
 * onDestroy disposes those subscriptions. onCreateView builds the view binding, and onViewCreated
 * loads the rows, wires the adapter, scroll listener and drag helper, and sets the menu and
 * apply-sort handlers. The event handlers and click handlers share the fragment's binding and
 * adapter, so they depend on both being set once the view exists. Applying a sort writes the
 * changed row order to the local table in one transaction and also updates the matching remote
 * documents.
 */
package app.ui

import android.annotation.SuppressLint
import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.events.EventBus
import app.main.layout.DetailBinding
import com.google.android.material.bottomsheet.BottomSheetDialog
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.Disposable
import vn.ixvavex.fancytext.R
import vn.ixvavex.fancytext.SyncService
import vn.ixvavex.model.CollectionData
import vn.ixvavex.model.CollectionData.CollectionItem

class CollectionsFragment : Fragment() {
    /**
     * Assigned in onCreateView, and every later use dereferences it with !!, so code that touches
     * it assumes the view has already been created.
     */
    @JvmField
    var binding: DetailBinding? = null
    /**
     * Assigned only in onViewCreated when a context is available; reading it before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var adapter: CollectionAdapter
    /**
     * Reset to false after a successful synchronization reloads the list.
     */
    var syncPending = false

    /**
     * Lazy so that a single ItemTouchHelper is both attached to the list in onViewCreated and used
     * by each move handle to start a drag; the four direction flags are combined with a bitwise
     * or.
     */
    val touchHelper by lazy {
        val callback =
            CollectionDragCallback(
                ItemTouchHelper.UP or ItemTouchHelper.DOWN or ItemTouchHelper.START or ItemTouchHelper.END,
                DEFAULT_MODE
            )
        ItemTouchHelper(callback)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment framework adds the returned view to the
        // container itself.
        val view = inflater.inflate(R.layout.fragment_collection, container, false)

        // Every view of the layout is required; report the first one that is missing
        fun missingView(id: Int): Nothing = throw NullPointerException(
            "Missing required view with ID: " + view.resources.getResourceName(id)
        )

        // Each lookup either yields the view or throws through missingView, whose Nothing return
        // type keeps the elvis result non-null.
        val applySort = view.findViewById<ImageView>(R.id.applySort) ?: missingView(R.id.applySort)
        val header = view.findViewById<ConstraintLayout>(R.id.header) ?: missingView(R.id.header)
        val layoutSigninWarning =
            view.findViewById<LinearLayout>(R.id.layoutSigninWarning) ?: missingView(R.id.layoutSigninWarning)
        val menu = view.findViewById<ImageView>(R.id.menu) ?: missingView(R.id.menu)
        val progressSyncing =
            view.findViewById<ProgressBar>(R.id.progressSyncing) ?: missingView(R.id.progressSyncing)
        val rev = view.findViewById<RecyclerView>(R.id.rev) ?: missingView(R.id.rev)
        val tvMessage = view.findViewById<TextView>(R.id.tvMessage) ?: missingView(R.id.tvMessage)
        val tvSignInToSync =
            view.findViewById<TextView>(R.id.tvSignInToSync) ?: missingView(R.id.tvSignInToSync)
        val tvSyncing = view.findViewById<TextView>(R.id.tvSyncing) ?: missingView(R.id.tvSyncing)

        // Casts the layout root to ConstraintLayout, so a layout with a different root type would
        // throw ClassCastException here; the binding is stored before its root is returned.
        return DetailBinding(
            view as ConstraintLayout,
            applySort,
            header,
            layoutSigninWarning,
            menu,
            progressSyncing,
            rev,
            tvMessage,
            tvSignInToSync,
            tvSyncing
        ).also {
            binding = it
        }.root
    }

    /**
     * Collects every event subscription made in onCreate so that onDestroy can dispose of them
     * all.
     */
    private val subscriptions = mutableListOf<Disposable>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        subscriptions += EventBus.observeEvent("event_collection_item_added")
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { (_, item) ->
                item as CollectionItem
                // The event payload is cast to CollectionItem, so a payload of any other type
                // throws; the new row goes to index 0 and only that one insertion is announced,
                // followed by a scroll to the top.
                adapter.items.add(0, item)
                adapter.notifyItemRangeInserted(0, 1)
                binding!!.rev.scrollToPosition(0)
                binding!!.tvMessage.visibility = View.GONE
            }

        subscriptions += EventBus.observeEvent("event_collections_synchronized")
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { (_, synchronizeStatus) ->
                val context = activity ?: return@subscribe
                // 0: syncing, 1: synchronized, 2: failed
                when (synchronizeStatus as Int) {
                    // While syncing, the banner turns cyan, shows the spinner, and has its click
                    // listener cleared, so tapping it starts nothing until the status changes.
                    0 -> {
                        with(binding!!.layoutSigninWarning) {
                            visibility = View.VISIBLE
                            setBackgroundColor(
                                requireContext().getColor(R.color.cyan)
                            )
                        }
                        binding!!.tvSyncing.visibility = View.VISIBLE
                        binding!!.progressSyncing.visibility = View.VISIBLE
                        binding!!.tvSignInToSync.visibility = View.GONE
                        binding!!.layoutSigninWarning.setOnClickListener(null)
                    }

                    // On success the whole list is reloaded from the database and replaces the
                    // adapter's list, so notifyDataSetChanged is used instead of per-row
                    // notifications.
                    1 -> {
                        binding!!.layoutSigninWarning.visibility = View.GONE

                        val items = mutableListOf<CollectionData>()
                        items.addAll(DatabaseHelper.getInstance(context).loadItemsBefore(System.currentTimeMillis()))
                        adapter.items = items
                        adapter.notifyDataSetChanged()
                        syncPending = false
                        binding!!.rev.scrollToPosition(0)

                        // An empty reload shows the empty-state message; otherwise the message is
                        // hidden.
                        if (items.isEmpty()) {
                            binding?.tvMessage?.visibility = View.VISIBLE
                            binding?.tvMessage?.setText(R.string.no_saved_items)
                        } else {
                            binding?.tvMessage?.visibility = View.GONE
                        }
                    }

                    // A failed sync shows the retry banner; status values other than 0, 1 and 2
                    // match no branch and change nothing.
                    2 -> {
                        showSignInWarning()
                    }
                }
            }
    }

    override fun onDestroy() {
        // Disposing here, in the lifecycle step paired with onCreate, stops event delivery to this
        // fragment once it is destroyed.
        subscriptions.forEach(Disposable::dispose)
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()

        val preferences = requireContext().getSharedPreferences("PREF", Context.MODE_PRIVATE)
        // A stored status of 2 means the last synchronization failed
        if (preferences.getInt("key_sync_status", 1) == 2) {
            showSignInWarning()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val context = context
        // Without a context, the list setup below is skipped and adapter stays uninitialized.
        if (context != null) {
            val items =
                mutableListOf<CollectionData>().apply {
                    // Uses the current time as the cutoff, so every row stored up to this moment
                    // is loaded.
                    addAll(DatabaseHelper.getInstance(context).loadItemsBefore(System.currentTimeMillis()))
                }
            adapter = CollectionAdapter(items)
            val layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
            binding!!.rev.adapter = adapter
            binding!!.rev.layoutManager = layoutManager
            binding!!.rev.addOnScrollListener(
                CollectionScrollListener(
                    fragment = this,
                    layoutManager = layoutManager
                )
            )
            touchHelper.attachToRecyclerView(binding!!.rev)

            if (items.isNotEmpty()) {
                binding!!.tvMessage.visibility = View.GONE
            } else {
                binding!!.tvMessage.visibility = View.VISIBLE
                binding!!.tvMessage.setText(R.string.no_saved_items)
            }
        }

        // Opens a bottom sheet whose two entries both use ClearCollectionListener, told apart by
        // the codes 0 and 1 and given the dialog and this fragment.
        binding!!.menu.setOnClickListener {
            // Create a new bottom sheet dialog
            val context = this.context ?: return@setOnClickListener

            val dialog = BottomSheetDialog(context)

            // Inflate your custom layout for the dialog
            val dialogLayout = layoutInflater.inflate(R.layout.dialog_collections_menu, null)

            dialogLayout.findViewById<View>(R.id.menuDeleteAll)
                .setOnClickListener(
                    ClearCollectionListener(
                        0,
                        dialog,
                        this
                    )
                )
            dialogLayout.findViewById<View>(R.id.menuSort)
                .setOnClickListener(
                    ClearCollectionListener(
                        1,
                        dialog,
                        this
                    )
                )

            // Set content view and show the dialog
            dialog.setContentView(dialogLayout)
            dialog.show()
        }

        // Leaves reorder mode: rebinding every row hides the move handles, and the apply button is
        // swapped back for the menu button.
        binding!!.applySort.setOnClickListener {
            adapter.reorderEnabled = false
            adapter.notifyDataSetChanged()

            binding!!.applySort.visibility = View.GONE
            binding!!.menu.isVisible = true

            // Update db
            val dbHelper = DatabaseHelper.getInstance(this.context ?: return@setOnClickListener)
            // Every entry is cast to CollectionItem, so a header row in the list would throw
            // ClassCastException; only rows whose reorder differs from order are written.
            val items = adapter.items.map { it as CollectionItem }.filter { it.order != it.reorder }

            // All row updates share one transaction, which setTransactionSuccessful marks for
            // commit before endTransaction.
            with(dbHelper.writableDatabase) {
                beginTransaction()
                val statement =
                    compileStatement("UPDATE collection_items SET sort = ? WHERE _id = ?")
                for (item in items) {
                    // Binds the new position to sort and the row id to _id, then clears the
                    // bindings for the next row; for example, a row with order 3 and reorder 1
                    // gets sort = 1 and its order becomes 1, so a later apply skips it.
                    statement.bindLong(1, item.reorder.toLong())
                    statement.bindLong(2, item.id)
                    statement.executeUpdateDelete()
                    statement.clearBindings()
                    item.order = item.reorder

                    // The remote document, keyed by the id as a string, gets its order field
                    // updated as well; this call is not part of the local database transaction.
                    CollectionSync.itemsCollection
                        .document(item.id.toString()).update(
                            "order",
                            item.reorder,
                        )
                }
                setTransactionSuccessful()
                endTransaction()
            }
        }
    }

    /**
     * Binds a list of CollectionData in which Collection entries become header rows and
     * CollectionItem entries become text rows with a move handle.
     */
    inner class CollectionAdapter(dataSet: MutableList<CollectionData>) :
        RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        var reorderEnabled = false
        var items = dataSet
        val fragment get() = this@CollectionsFragment
        /**
         * Both view type constants are negative and are used only to tell the two holder kinds
         * apart.
         */
        private val headerViewType = -1
        private val itemViewType = -2

        /**
         * Casts without checking, so calling it for a header position throws ClassCastException.
         */
        fun getItem(position: Int): CollectionItem {
            return items[position] as CollectionItem
        }

        inner class HeaderViewHolder(view: View) : RecyclerView.ViewHolder(view) {
            val titleText: TextView = view.findViewById(R.id.tvText)
        }

        inner class ItemViewHolder(view: View) : RecyclerView.ViewHolder(view) {
            val text: TextView = view.findViewById(R.id.tvText)
            val moveHandle: ImageView = view.findViewById(R.id.imvMove)
        }

        override fun getItemViewType(position: Int): Int {
            // The when has no else branch, so it covers every CollectionData subtype the compiler
            // knows of.
            return when (items[position]) {
                is CollectionData.Collection -> headerViewType
                is CollectionItem -> itemViewType
            }
        }

        // Create new views.
        override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            if (viewType == headerViewType) {
                val view = LayoutInflater.from(viewGroup.context)
                    .inflate(R.layout.collection_item_header, viewGroup, false)
                return HeaderViewHolder(view)
            } else if (viewType == itemViewType) {
                val view = LayoutInflater.from(viewGroup.context)
                    .inflate(R.layout.collection_item_layoutitem, viewGroup, false)
                return ItemViewHolder(view)
            }
            // Any view type other than the two constants ends in a ClassCastException.
            throw ClassCastException("Unknown viewType $viewType")
        }

        // Get element from your dataset at this position and replace the
        // contents of the view with that element.
        @SuppressLint("ClickableViewAccessibility", "SetTextI18n")
        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            when (holder) {
                is HeaderViewHolder -> {
                    val header = items[position] as CollectionData.Collection
                    holder.titleText.text = header.name
                }

                is ItemViewHolder -> {
                    val item = items[position] as CollectionItem
                    holder.text.text = item.text
                    // The move handle is visible only while reorder mode is on.
                    if (reorderEnabled) {
                        holder.moveHandle.visibility = View.VISIBLE
                    } else {
                        holder.moveHandle.visibility = View.GONE
                    }
                    // ACTION_DOWN on the handle starts a drag through the shared touchHelper;
                    // returning true consumes every touch event on the handle.
                    holder.moveHandle.setOnTouchListener { _, event ->
                        if (event.actionMasked == MotionEvent.ACTION_DOWN) {
                            touchHelper.startDrag(holder)
                        }
                        true
                    }

                    // A tap opens a dialog showing the row's text, with copy and share actions
                    // (codes 0 and 1) and a delete action given the row's adapter position.
                    holder.itemView.setOnClickListener {
                        val context = context ?: return@setOnClickListener
                        // Create an AlertDialog builder
                        val builder = AlertDialog.Builder(activity)
                        // Inflate a custom layout for the dialog
                        val customLayout =
                            LayoutInflater.from(context).inflate(R.layout.dialog_text_action2, null)
                        customLayout.findViewById<TextView>(R.id.text).text =
                            item.text
                        // Set the custom layout to the AlertDialog
                        builder.setView(customLayout)

                        val dialog = builder.create()

                        // The transparent window background means only the custom layout is drawn,
                        // not the dialog's default background.
                        dialog.window?.setBackgroundDrawable(
                            ColorDrawable(Color.TRANSPARENT)
                        )

                        // Set button actions
                        customLayout.findViewById<View>(R.id.menuCopy).setOnClickListener(
                            CollectionItemActionListener(
                                0,
                                context,
                                item,
                                dialog
                            )
                        )
                        customLayout.findViewById<View>(R.id.menuShare).setOnClickListener(
                            CollectionItemActionListener(
                                1,
                                context,
                                item,
                                dialog
                            )
                        )
                        customLayout.findViewById<View>(R.id.menuDelete)
                            .setOnClickListener(
                                DeleteItemClickListener(
                                    adapter = this,
                                    context = context,
                                    item = item,
                                    dialog = dialog,
                                    position = holder.adapterPosition
                                )
                            )

                        // Show the AlertDialog
                        dialog.show()
                        val displayMetrics = context.resources.displayMetrics
                        // The width is applied after show() and is 85% of the screen width, so a
                        // 1080-pixel-wide display gives a 918-pixel dialog, while the height wraps
                        // its content.
                        val dialogWidth = (displayMetrics.widthPixels * 0.85f).toInt()
                        val dialogHeight = WindowManager.LayoutParams.WRAP_CONTENT

                        dialog.window?.setLayout(dialogWidth, dialogHeight)
                    }
                }
            }
        }

        // Return the size of your dataset (invoked by the layout manager)
        override fun getItemCount() = items.size
    }

    /**
     * Turns the banner orange with the failure text and makes a tap send action_sync_collections
     * to SyncService; it runs both on a failed-sync event and in onResume when the stored status
     * is 2.
     */
    private fun showSignInWarning() {
        binding!!.layoutSigninWarning.visibility = View.VISIBLE
        binding!!.layoutSigninWarning.setBackgroundColor(
            requireContext().getColor(R.color.orange)
        )
        binding!!.tvSyncing.visibility = View.GONE
        binding!!.progressSyncing.visibility = View.GONE
        binding!!.tvSignInToSync.visibility = View.VISIBLE
        binding!!.tvSignInToSync.setText(R.string.sync_failed_text)
        binding!!.layoutSigninWarning.setOnClickListener {
            val context = requireContext()
            val intent = Intent(context, SyncService::class.java)
            intent.action = "action_sync_collections"
            context.startService(intent)
        }
    }

    companion object {
        /**
         * Passed to CollectionDragCallback as its second constructor argument.
         */
        const val DEFAULT_MODE = 0
    }
}
