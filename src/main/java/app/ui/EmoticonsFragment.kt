/*
 * Shows one category of emoticons from the hosting EmoticonsActivity in a grid, with the category
 * picked by the "index" argument read in onCreate. The grid is built only after the first layout
 * pass, once the fragment's width is known, so the column count and gap size can be worked out
 * from dimension resources. Tapping a cell writes its emoticon into the activity's input field at
 * the current cursor or selection. The fragment casts its activity to EmoticonsActivity both
 * during setup and in click handling, so it only works inside that activity.
 */
package app.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.main.layout.FrameListBinding
import vn.ixvavex.fancytext.EmoticonsActivity
import vn.ixvavex.fancytext.R
import kotlin.math.max
import kotlin.math.min

class EmoticonsFragment : Fragment() {

    /**
     * Adapter
     */
    lateinit var adapter: EmoticonAdapter

    /**
     * Key into the activity's emoticon data; it stays 0 when the fragment has no arguments.
     */
    private var selectedIndex: Int = 0

    private var binding: FrameListBinding? = null

    /**
     * Set index param
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            // getInt returns 0 when the bundle has no "index" entry.
            selectedIndex = it.getInt("index")
        }
    }

    /**
     * Create view
     */
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.fragment_emoticons, container, false)
        // Fails early, naming the missing resource, if the layout has no list view.
        val revEmoticons = view.findViewById<RecyclerView>(R.id.revEmoticons)
            ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(R.id.revEmoticons)
            )
        binding = FrameListBinding(
            view as FrameLayout,
            revEmoticons
        )
        // The returned root is the inflated view itself, now held by the binding.
        return binding!!.container
    }

    /**
     * View created
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Posting defers setup until after layout, so requireView().width holds the measured
        // width; the check skips setup if the fragment is detached or the activity is closing by
        // the time the runnable runs.
        view.post {
            if (context != null && !requireActivity().isDestroyed && !requireActivity().isFinishing) {
                //config adapter
                val emoticonsActivity = activity as EmoticonsActivity
                // A null category lookup gives an empty grid instead of failing.
                adapter = EmoticonAdapter((emoticonsActivity.data[selectedIndex] ?: emptyList()))
                binding?.list?.adapter = adapter

                //config space width
                val width = requireView().width

                // emoticon item width  value
                val emoticonWidth = resources.getDimensionPixelSize(R.dimen.emoticon_width)

                // emoticon item space  value
                val emoticonSpace = resources.getDimensionPixelSize(R.dimen.emoticon_item_space)

                // get column count
                val spanCount = (width - emoticonSpace) / (emoticonWidth + emoticonSpace)

                // get space width
                val spaceWidth = (width - (emoticonWidth * spanCount)) / (1 + spanCount)

                //create grid layout with the computed span count
                val layoutManager = GridLayoutManager(context, spanCount, RecyclerView.VERTICAL, false)
                // Example: width 1080, item 100, space 20 gives (1080 - 20) / 120 = 8 columns
                // (integer division) and (1080 - 800) / 9 = 31 px per gap.
                binding?.list?.addItemDecoration(GridSpacingDecoration(spanCount, spaceWidth))
                // The decoration and the layout manager both use the same spanCount, so the gaps
                // line up with the columns.
                binding?.list?.layoutManager = layoutManager
            }
        }
    }

    /**
     * Declared inner so that its click handler can reach the fragment's activity.
     */
    inner class EmoticonAdapter(private var dataSet: List<String>) :
        RecyclerView.Adapter<RecyclerView.ViewHolder>() {

        /**
         * Holds the single label that shows one emoticon string.
         */
        inner class EmoticonViewHolder(view: View) : RecyclerView.ViewHolder(view) {
            val label: TextView = view.findViewById(R.id.tvEmoticon)
        }

        /**
         * Get total items count
         */
        override fun getItemCount(): Int = dataSet.size

        /**
         * Create view holder
         */
        override fun onCreateViewHolder(
            viewGroup: ViewGroup,
            viewType: Int
        ): RecyclerView.ViewHolder = EmoticonViewHolder(
            LayoutInflater.from(viewGroup.context)
                .inflate(R.layout.emoticon_item, viewGroup, false)
        )

        /**
         * Bind data to ui view
         */
        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val viewHolder = holder as EmoticonViewHolder
            viewHolder.label.text = dataSet[position]
            viewHolder.itemView.setOnClickListener {
                // insert the emoticon at the cursor, replacing any selection
                val emoticonsActivity = activity as EmoticonsActivity
                // Reads the string for the position captured when the cell was bound.
                val value = dataSet[position]
                // Selection offsets are -1 when the field has no cursor, so they are clamped to 0,
                // which inserts at the start.
                val start: Int = emoticonsActivity.binding.edtInputText.selectionStart.coerceAtLeast(0)
                val end: Int = emoticonsActivity.binding.edtInputText.selectionEnd.coerceAtLeast(0)
                // min and max handle a selection made backwards: start 7 and end 3 replace the
                // range 3 to 7. With no selection both are equal, so the value is inserted at the
                // cursor.
                emoticonsActivity.binding.edtInputText.text.replace(
                    min(start, end), max(start, end),
                    value, 0, value.length
                )
            }
        }
    }
}
