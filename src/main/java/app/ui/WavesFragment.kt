package app.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.main.layout.PanelBinding as FragmentWavesBinding
import vn.ixvavex.fancytext.R
import vn.ixvavex.fancytext.WavesActivity

/**
 * A fragment to show a list of wave texts in [WavesActivity]
 */
class WavesFragment : Fragment() {
    /**
     * The index of the tab that this [Fragment] inflates at
     */
    private var tabIndex = 0

    /**
     * The UI
     */
    private var binding: FragmentWavesBinding? = null

    /**
     * The [RecyclerView.Adapter] to bind the list data
     */
    private var adapter: WaveAdapter? = null

    /**
     * Retrieves arguments from bundle
     *
     * @param savedInstanceState The saved state of this [Fragment]
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Retrieves arguments from the bundle
        arguments?.let {
            // A missing "index" key, or no arguments at all, leaves tabIndex at 0.
            tabIndex = it.getInt("index")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentWavesBinding.bind(inflater.inflate(R.layout.fragment_waves, container, false))

        // binding was assigned just above, so !! cannot fail here.
        return binding!!.root
    }

    /**
     * Binds the list data
     *
     * @param view The created view
     * @param savedInstanceState The saved state of this [Fragment]
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Setup is posted to run after the view is laid out. By then the activity may be gone,
        // hence the checks before using it.
        view.post {
            if (activity != null && !requireActivity().isDestroyed && !requireActivity().isFinishing) {
                adapter = WaveAdapter(
                    (activity as WavesActivity).data[tabIndex]
                        ?: emptyList<String>()
                )

                binding?.rev?.adapter = adapter

                binding?.rev?.layoutManager = LinearLayoutManager(context)
            }
        }
    }

    /**
     * An [RecyclerView.Adapter] to handle binding list data
     *
     * @property items The list of items in this adapter
     */
    inner class WaveAdapter(dataSet: List<String>) :
        RecyclerView.Adapter<WaveAdapter.WaveViewHolder>() {
        /**
         * The list passed in is kept as given; the adapter never changes it.
         */
        var items = dataSet
        val fragment get() = this@WavesFragment

        override fun getItemCount(): Int {
            return items.size
        }

        override fun onBindViewHolder(holder: WaveViewHolder, position: Int) {
            holder.textView.text = items[position]

            // A new listener is made on every bind, so a recycled view always carries its current
            // position.
            holder.itemView.setOnClickListener(
                InsertTextClickListener(
                    this,
                    position
                )
            )
        }

        override fun onCreateViewHolder(
            parent: ViewGroup,
            viewType: Int
        ): WaveViewHolder {
            val viewHolder = WaveViewHolder(
                LayoutInflater
                    .from(parent.context)
                    .inflate(R.layout.wave_item, parent, false)
            )
            return viewHolder
        }

        /**
         * A [RecyclerView.ViewHolder] to view each item of the adapter
         *
         * @property textView The [TextView] of an item
         */
        inner class WaveViewHolder(view: View) : RecyclerView.ViewHolder(view) {
            val textView: TextView = view.findViewById(R.id.tvText)
        }
    }
}
