package vn.ixvavex.fancytext

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.main.layout.LinesActivityBinding
import app.ui.AppUtils
import app.ui.BaseActivity
import app.ui.InsertClickListener
import app.ui.loadMappingAsync
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Decorative divider lines to put into the text.
 */
class LinesActivity : BaseActivity() {

    lateinit var binding: LinesActivityBinding
    private var lines: List<String> = emptyList()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = LinesActivityBinding.bind(layoutInflater.inflate(R.layout.activity_tool_list, null))
        setContentView(binding.root)
        binding.imvAction.setImageResource(R.drawable.ic_text_actions)
        binding.imvAction.contentDescription = getString(R.string.text_actions)
        AppUtils.bindInput(this, binding.edtInputText, binding.closeButton, binding.menuBack, binding.imvAction)
        binding.results.layoutManager = LinearLayoutManager(this)
        CoroutineScope(Dispatchers.IO).launch { loadMappingAsync() }
    }

    fun loadMapping() {
        lines = assets.open("lines.txt").bufferedReader().readLines().filter { it.isNotEmpty() }
    }

    fun applyMapping() {
        binding.results.adapter = LinesAdapter(lines)
    }

    /**
     * Replaces the input's text with the line.
     */
    fun applyLine(line: String) {
        binding.edtInputText.setText(line)
        binding.edtInputText.setSelection(line.length)
    }

    fun insertText(line: String) {
        applyLine(line)
        AppUtils.showKeyboard(binding.edtInputText)
    }

    inner class LinesAdapter(val items: List<String>) : RecyclerView.Adapter<LinesAdapter.LineViewHolder>() {

        fun getOwner() = this@LinesActivity

        override fun getItemCount() = items.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = LineViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.wave_item, parent, false)
        )

        override fun onBindViewHolder(holder: LineViewHolder, position: Int) {
            holder.textView.text = items[position]
            holder.itemView.setOnClickListener(InsertClickListener(this, position))
        }

        inner class LineViewHolder(view: View) : RecyclerView.ViewHolder(view) {
            val textView: TextView = view.findViewById(R.id.tvText)
        }
    }
}
