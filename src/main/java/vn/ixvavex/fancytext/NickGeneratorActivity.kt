package vn.ixvavex.fancytext

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.activity.viewModels
import androidx.core.widget.doAfterTextChanged
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.main.layout.LinesActivityBinding
import app.ui.AdBannerRunnable
import app.ui.AppUtils
import app.ui.BaseActivity
import app.ui.NickPatternClickListener
import app.ui.PatternsDialogFragment
import com.google.android.gms.ads.AdView
import vn.ixvavex.model.TextItemViewModel

/**
 * Lists the typed name in every text generator style; a pattern from the patterns sheet wraps
 * the name picked.
 */
class NickGeneratorActivity : BaseActivity() {

    lateinit var binding: LinesActivityBinding
    var adController: AdView? = null
    var prefix = ""
    var suffix = ""

    private val viewModel: TextItemViewModel by viewModels()
    private val letters = ('a'..'z') + ('A'..'Z') + ('0'..'9')
    private lateinit var styles: List<List<String>>
    private val adapter = NicknameAdapter(this, emptyList())

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = LinesActivityBinding.bind(layoutInflater.inflate(R.layout.activity_tool_list, null))
        setContentView(binding.root)
        styles = assets.open("text_generator.txt").bufferedReader().readLines().map { it.split(' ') }

        binding.results.layoutManager = LinearLayoutManager(this)
        binding.results.adapter = adapter
        AppUtils.bindInput(this, binding.edtInputText, binding.closeButton, binding.menuBack, null)
        binding.edtInputText.doAfterTextChanged {
            adapter.items = if (it.isNullOrEmpty()) emptyList() else restyle(it.toString())
            adapter.notifyDataSetChanged()
        }
        binding.imvAction.setOnClickListener {
            PatternsDialogFragment().show(supportFragmentManager, "patternsDialog")
        }
        viewModel.selectedItem.observe(this, Observer { (type, value) ->
            if (type == 2) {
                prefix = value.substringBefore("<>")
                suffix = value.substringAfter("<>", "")
                adapter.notifyDataSetChanged()
            }
        })

        if (!getSharedPreferences("PREF", Context.MODE_PRIVATE).getBoolean("key_purchased", false)) {
            binding.admobBannerContainer.post(AdBannerRunnable(this))
        }
    }

    /**
     * The name in each style; characters outside the alphabet are kept.
     */
    private fun restyle(name: String): List<String> = styles.map { style ->
        name.map { c -> letters.indexOf(c).let { if (it < 0) c.toString() else style[it] } }.joinToString("")
    }

    override fun getBanner() = adController

    class NicknameAdapter(val activity: NickGeneratorActivity, var items: List<String>) :
        RecyclerView.Adapter<NicknameAdapter.NicknameViewHolder>() {

        override fun getItemCount() = items.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = NicknameViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.text_generator_item, parent, false)
        )

        override fun onBindViewHolder(holder: NicknameViewHolder, position: Int) {
            holder.textView.text = activity.prefix + items[position] + activity.suffix
            holder.itemView.setOnClickListener(NickPatternClickListener(this, position))
        }

        class NicknameViewHolder(view: android.view.View) : RecyclerView.ViewHolder(view) {
            val textView: TextView = view.findViewById(R.id.tvEncodeText)
        }
    }
}
