package vn.ixvavex.fancytext

import android.content.Context
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import app.main.layout.ToolbarPagerBinding
import app.ui.AppUtils
import app.ui.BaseActivity
import app.ui.WavesBannerRunnable
import app.ui.WavesFragment
import app.ui.WavesLoadTask
import com.google.android.gms.ads.AdView
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Wave decorations by tab. A tab character in a wave marks where the text goes.
 */
class WavesActivity : BaseActivity() {

    lateinit var binding: ToolbarPagerBinding
    var adHelper: AdView? = null
    var adapter: WavesPagerAdapter? = null
    val tabTitles = mutableListOf<String>()
    val data = HashMap<Int, List<String>>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ToolbarPagerBinding.bind(layoutInflater.inflate(R.layout.activity_tool_pager, null))
        setContentView(binding.root)
        AppUtils.bindInput(this, binding.searchInput, binding.clearButton, binding.backButton, binding.imvTextActions)
        CoroutineScope(Dispatchers.IO).launch { WavesLoadTask(this@WavesActivity).run() }

        if (!getSharedPreferences("PREF", Context.MODE_PRIVATE).getBoolean("key_purchased", false)) {
            binding.admobBannerContainer.post(WavesBannerRunnable(this))
        }
    }

    fun loadMapping() {
        AppUtils.readGroups(this, "waves.txt", tabTitles, data)
    }

    /**
     * Into an empty input: the wave with your_text_here in its text's place, that placeholder
     * selected to be typed over.
     */
    fun insertText(wave: String) {
        val hint = getString(R.string.your_text_here)
        binding.searchInput.setText(wave.replace("\t", hint))
        val start = binding.searchInput.text.indexOf(hint)
        if (start >= 0) binding.searchInput.setSelection(start, start + hint.length)
        AppUtils.showKeyboard(binding.searchInput)
    }

    /**
     * Replaces the input with the wave around the input's text.
     */
    fun applyWave(wave: String) {
        binding.searchInput.setText(wave.replace("\t", binding.searchInput.text.toString()))
        binding.searchInput.setSelection(binding.searchInput.length())
    }

    override fun getBanner() = adHelper

    inner class WavesPagerAdapter(activity: FragmentActivity) : FragmentStateAdapter(activity) {
        override fun getItemCount() = tabTitles.size

        override fun createFragment(position: Int): Fragment =
            WavesFragment().apply { arguments = Bundle().apply { putInt("index", position) } }
    }
}
