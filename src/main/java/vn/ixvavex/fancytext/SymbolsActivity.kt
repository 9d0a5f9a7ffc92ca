package vn.ixvavex.fancytext

import android.content.Context
import android.os.Bundle
import androidx.activity.viewModels
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.viewpager2.adapter.FragmentStateAdapter
import app.main.layout.FilterPagerBinding
import app.ui.AdBannerLoader
import app.ui.AppUtils
import app.ui.BaseActivity
import app.ui.SymbolsFragment
import app.ui.loadMappingAsync
import com.google.android.gms.ads.AdView
import kotlin.math.max
import kotlin.math.min
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import vn.ixvavex.model.TextItemViewModel

/**
 * One tab per group of symbols.txt; a tapped symbol goes in at the input's cursor.
 */
class SymbolsActivity : BaseActivity() {

    lateinit var binding: FilterPagerBinding
    var adView: AdView? = null
    var pagerAdapter: PagerAdapter? = null
    val tabTitles = mutableListOf<String>()

    private val groups = mutableListOf<List<String>>()
    private val viewModel: TextItemViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = FilterPagerBinding.bind(layoutInflater.inflate(R.layout.activity_tool_pager, null))
        setContentView(binding.root)
        AppUtils.bindInput(this, binding.searchInput, binding.clearButton, binding.backButton, binding.imvTextActions)
        viewModel.selectedItem.observe(this, Observer { (type, value) ->
            if (type == 1) {
                val start = binding.searchInput.selectionStart.coerceAtLeast(0)
                val end = binding.searchInput.selectionEnd.coerceAtLeast(0)
                binding.searchInput.text.replace(min(start, end), max(start, end), value)
            }
        })
        CoroutineScope(Dispatchers.IO).launch { loadMappingAsync() }

        if (!getSharedPreferences("PREF", Context.MODE_PRIVATE).getBoolean("key_purchased", false)) {
            binding.admobBannerContainer.post(AdBannerLoader(this))
        }
    }

    /**
     * symbols.txt alternates a group title line and a line of its space-separated symbols.
     */
    fun loadMapping() {
        val lines = assets.open("symbols.txt").bufferedReader().readLines()
        for (i in 0 until lines.size - 1 step 2) {
            tabTitles.add(lines[i])
            groups.add(lines[i + 1].split(' '))
        }
    }

    override fun getBanner() = adView

    inner class PagerAdapter : FragmentStateAdapter(this) {
        override fun getItemCount() = groups.size

        override fun createFragment(position: Int): Fragment = SymbolsFragment.newInstance(position, groups[position])
    }
}
