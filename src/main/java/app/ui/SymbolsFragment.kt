/*
 * Shows a list of symbol strings as a grid and reports taps to the activity-scoped
 * TextItemViewModel. newInstance packs the strings into the arguments, and onCreate reads them
 * back into mData. onViewCreated defers adapter and grid setup until the view has been laid out,
 * so the span count can be computed from its measured width.
 */
package app.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.main.layout.DualListBinding
import vn.ixvavex.fancytext.R
import vn.ixvavex.model.TextItemViewModel

class SymbolsFragment : Fragment() {

    private var symbolsBinding: DualListBinding? = null

    private val viewModel: TextItemViewModel by activityViewModels()

    private var adapter: SymbolAdapter? = null

    /**
     * Filled only in onCreate from the "data" argument, which throws if that list is missing. The
     * fragment therefore has to be created through newInstance before getData or the adapter reads
     * it.
     */
    private lateinit var mData: ArrayList<String>

    companion object {
        fun newInstance(index: Int, list: List<String>): SymbolsFragment {
            val fragment = SymbolsFragment()
            val args = Bundle()
            args.putInt("index", index)
            args.putStringArrayList("data", ArrayList(list))
            fragment.arguments = args
            return fragment
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        arguments?.let {
            mData = it.getStringArrayList("data")!!
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        inflater.inflate(R.layout.fragment_symbols, container, false).run {
            // The inflated root must itself be a RecyclerView; it is passed as both lists of the
            // binding, so topList and bottomList are the same view.
            symbolsBinding = DualListBinding(this as RecyclerView, this)
            return symbolsBinding!!.topList
        }
    }

    override fun onViewCreated(root: View, savedInstanceState: Bundle?) {
        // Posting waits until after layout, when requireView().width is the real width rather than
        // 0. The check then skips setup if the fragment detached or the activity started ending in
        // the meantime.
        root.post {
            if (context != null && !requireActivity().isFinishing && !requireActivity().isDestroyed) {
                adapter = SymbolAdapter()
                symbolsBinding?.bottomList?.adapter = adapter

                // Calculate the number of spans based on item size and spacing
                val screenWidth = requireView().width
                val itemSize = resources.getDimensionPixelSize(R.dimen.symbol_item_size)
                val spacing = resources.getDimensionPixelSize(R.dimen.symbol_spacing)
                // Fits as many items plus one leading gap as the width allows, then spreads the
                // leftover over spanCount + 1 gaps. For example, width 1080, item 120 and spacing
                // 16 give 1064 / 136 = 7 spans, 240 px left over and 30 px per gap. Widths below
                // itemSize + 2 * spacing give 0 spans, which GridLayoutManager rejects.
                val spanCount = (screenWidth - spacing) / (itemSize + spacing)

                val totalSpacing = spanCount + 1
                val remainingSpace = screenWidth - (itemSize * spanCount)

                val variableSpacing = remainingSpace / totalSpacing

                val gridLayoutManager = GridLayoutManager(context, spanCount)
                symbolsBinding?.bottomList?.addItemDecoration(
                    GridSpacingDecoration(
                        spanCount,
                        variableSpacing
                    )
                )
                symbolsBinding?.bottomList?.layoutManager = gridLayoutManager
            }
        }
    }

    fun getData(): ArrayList<String> {
        return mData
    }

    inner class SymbolAdapter : RecyclerView.Adapter<SymbolAdapter.SymbolViewHolder>() {

        override fun getItemCount(): Int {
            return getData().size
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SymbolViewHolder {
            val view =
                LayoutInflater.from(parent.context).inflate(R.layout.symbol_item, parent, false)
            return SymbolViewHolder(view)
        }

        override fun onBindViewHolder(holder: SymbolViewHolder, position: Int) {
            holder.symbolText.text = getData()[position]
            holder.itemView.setOnClickListener {
                viewModel.selectItem(1, getData()[position])
            }
        }


        inner class SymbolViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
            val symbolText: TextView = itemView.findViewById(R.id.tvSymbol)
        }
    }
}
