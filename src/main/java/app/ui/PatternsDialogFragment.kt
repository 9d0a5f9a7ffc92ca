/*
 * A bottom sheet that lists nickname patterns read from an asset text file, one per line. It opens
 * fully expanded and cannot be dragged. Loading starts on an IO coroutine through
 * NicknamePatternsLoader, and PatternAdapter shows the results. Tapping a row sends the raw
 * pattern to the activity-scoped view model and closes the sheet.
 */
package app.ui

import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.RecyclerView
import app.main.layout.ThumbnailListBinding as DialogFragmentPatternsBinding
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import java.io.BufferedReader
import java.io.IOException
import java.io.InputStreamReader
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import vn.ixvavex.fancytext.R
import vn.ixvavex.model.TextItemViewModel

class PatternsDialogFragment : BottomSheetDialogFragment() {

    lateinit var binding: DialogFragmentPatternsBinding
    /**
     * This stays null until it is assigned.
     */
    var adapter: PatternAdapter? = null
    /**
     * The view model is scoped to the host activity, so a selected pattern remains reachable there
     * after this sheet is dismissed.
     */
    val viewModel: TextItemViewModel by activityViewModels()

    inner class PatternAdapter(var dataSet: List<String>) :
        RecyclerView.Adapter<PatternAdapter.PatternViewHolder>() {
        val fragment: PatternsDialogFragment
            get() = this@PatternsDialogFragment

        override fun getItemCount(): Int {
            return dataSet.size
        }

        override fun onBindViewHolder(holder: PatternViewHolder, position: Int) {
            // The displayed text drops every "<>" marker, while the click still passes the
            // unmodified pattern; for example, "<>abc<>" shows as "abc".
            holder.textView.text = dataSet[position].replace("<>", "")
            // The listener captures the position at bind time.
            holder.itemView.setOnClickListener(PatternItemClickListener(this, position))
        }

        override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): PatternViewHolder {
            return PatternViewHolder(
                LayoutInflater.from(viewGroup.context)
                    .inflate(R.layout.pattern_item, viewGroup, false)
            )
        }

        inner class PatternViewHolder(view: View) : RecyclerView.ViewHolder(view) {
            val textView: TextView = view.findViewById(R.id.tvText)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DialogFragmentPatternsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        (dialog as? BottomSheetDialog)?.behavior?.isDraggable = false
        (dialog as? BottomSheetDialog)?.behavior?.state = BottomSheetBehavior.STATE_EXPANDED
        // Asset reading runs on Dispatchers.IO so it does not block the main thread.
        CoroutineScope(Dispatchers.IO).launch { NicknamePatternsLoader(this@PatternsDialogFragment).loadPatternsAsync() }
    }

    @Suppress("DEPRECATION")
    fun readPatternsFromAssets(fragment: PatternsDialogFragment): List<String> {
        val patterns = mutableListOf<String>()
        var reader: BufferedReader? = null
        try {
            val filename =
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) "nick_patterns_v11.txt"
                else "nick_patterns.txt"

            // requireContext throws if the fragment is not attached to a context.
            val inputStream = fragment.requireContext().assets.open(filename)
            reader = BufferedReader(InputStreamReader(inputStream))
            var line = reader.readLine()
            while (line != null) {
                patterns.add(line)
                line = reader.readLine()
            }
        } catch (e: IOException) {
            // Lines read before the error are kept
        } finally {
            try {
                // Closing happens in finally, so the reader is released after both success and a
                // read error. The reader is still null if opening failed.
                reader?.close()
            } catch (e: IOException) {
                e.printStackTrace()
            }
        }
        return patterns
    }
}
