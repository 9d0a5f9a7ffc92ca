/*
 * Renders the activity's input text in one group of styles per fragment. The index argument picks
 * a slice of the activity's textLists. updateOutput maps each input character through
 * activity.parts into every style in that slice and gives the results to TextListAdapter, whose
 * rows open text actions when tapped. lastText remembers the last input rendered, so onResume can
 * skip unchanged text.
 */
package app.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.main.layout.ListFrameBinding
import vn.ixvavex.fancytext.R
import vn.ixvavex.fancytext.TextGeneratorActivity

class TextGeneratorFragment : Fragment() {

    /**
     * Chooses the style slice in updateOutput; it is read from the "index" argument and stays 0 if
     * none is given.
     */
    private var index: Int = 0

    private lateinit var binding: ListFrameBinding

    private var adapter: TextListAdapter? = null

    private var lastText: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            this.index = it.getInt("index")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        inflater.inflate(
            R.layout.fragment_list_text_generator,
            container, false
        ).run {
            // Fails early with the resource name if the layout lacks the list view.
            val list = findViewById<RecyclerView>(R.id.revListText)
                ?: throw NullPointerException(
                    "Missing required view with ID: " + resources.getResourceName(R.id.revListText)
                )
            binding = ListFrameBinding(this as FrameLayout, list)
            adapter = TextListAdapter(emptyList())
            binding.list.adapter = adapter
            binding.list.layoutManager = LinearLayoutManager(context)
            return binding.container
        }
    }

    override fun onResume() {
        super.onResume()
        val activity = this.activity as TextGeneratorActivity
        // lastText is null before the first non-empty render, which forces an update; after that
        // the list is rebuilt only when the input differs.
        if (lastText == null || lastText != activity.binding.edtInputText.text.toString()) {
            // Only update when change text
            updateOutput()
        }
    }

    fun updateOutput() {
        // Stops if the fragment is detached or its activity is finishing or destroyed, since
        // requireActivity throws when detached.
        if (activity == null || requireActivity().isFinishing || requireActivity().isDestroyed) return
        val activity = requireActivity() as TextGeneratorActivity
        val text = activity.binding.edtInputText.text.toString()
        val result = if (text.isNotEmpty()) {
            var startIndex = 0
            var endIndex = 1
            var inputText = text

            // Each index maps to a half-open range of textLists, and together 0 to 8 cover
            // positions 0 to 64 without overlap. Any other index keeps the range 0 until 1, a
            // single style.
            when (index) {
                0 -> {
                    startIndex = 0
                    endIndex = 14
                }

                1 -> {
                    startIndex = 20
                    endIndex = 31
                }

                2 -> {
                    startIndex = 44
                    endIndex = 46
                }

                3 -> {
                    startIndex = 31
                    endIndex = 39
                }

                4 -> {
                    startIndex = 14
                    endIndex = 17
                }

                5 -> {
                    startIndex = 42
                    endIndex = 44
                }

                6 -> {
                    startIndex = 17
                    endIndex = 20
                }

                7 -> {
                    startIndex = 39
                    endIndex = 42

                    // Reverse the input before mapping it
                    inputText = StringBuilder(text).reverse().toString()
                }

                8 -> {
                    startIndex = 46
                    endIndex = 64
                }
            }
            // subList needs textLists to hold at least endIndex entries and throws otherwise.
            val list = activity.textLists.subList(startIndex, endIndex)

            val result = list.map {
                val output = StringBuilder()

                // Iterates by Char, so a character outside the Basic Multilingual Plane is looked
                // up as two separate halves.
                for (char in inputText) {
                    if (char != ' ') {
                        // A character's position in parts selects the entry at the same position
                        // in the current style. Characters not found in parts are copied
                        // unchanged, and spaces are kept.
                        val index = activity.parts.indexOf(char.toString())
                        output.append(if (index == -1) char.toString() else it[index])
                    } else {
                        output.append(" ")
                    }
                }
                output.toString()
            }
            // Carries the unreversed input, so lastText matches the text field even for style 7.
            Pair(text, result)
        } else null
        if (result != null) {
            val (encoded, decoded) = result
            lastText = encoded
            adapter?.apply {
                items = decoded
                notifyDataSetChanged()
            }
        } else {
            // Empty input clears the list, notifying only if there were rows to remove.
            adapter?.apply {
                if (items.isNotEmpty()) {
                    items = emptyList()
                    notifyDataSetChanged()
                }
            }
        }
    }

    inner class TextListAdapter(
        var items: List<String>
    ) : RecyclerView.Adapter<TextListAdapter.TextItemViewHolder>() {

        override fun getItemCount(): Int {
            return items.size
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TextItemViewHolder {
            val view = LayoutInflater.from(parent.context)
                .inflate(
                    R.layout.text_generator_item,
                    parent, false
                )
            return TextItemViewHolder(view)
        }

        override fun onBindViewHolder(holder: TextItemViewHolder, position: Int) {
            holder.textView.text = items[position]
            holder.itemView.setOnClickListener {
                activity?.apply {
                    AppUtils.showTextActions(this, items[position])
                }
            }
        }

        inner class TextItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
            val textView: TextView = itemView.findViewById(R.id.tvEncodeText)
        }
    }
}
