package vn.ixvavex.fancytext

import android.content.Context
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import app.main.layout.PagerSearchBinding
import app.ui.AppUtils
import app.ui.BaseActivity
import app.ui.EmoticonsBannerRunnable
import app.ui.EmoticonsFragment
import app.ui.EmoticonsMappingLoader
import com.google.android.gms.ads.AdView
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * One tab per group of emoticons.txt; a tapped emoticon goes in at the input's cursor.
 */
class EmoticonsActivity : BaseActivity() {

    lateinit var binding: PagerSearchBinding
    var adView: AdView? = null
    var adapter: EmoticonsPagerAdapter? = null
    val tabTitles = mutableListOf<String>()
    val data = HashMap<Int, List<String>>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = PagerSearchBinding.bind(layoutInflater.inflate(R.layout.activity_tool_pager, null))
        setContentView(binding.root)
        AppUtils.bindInput(this, binding.edtInputText, binding.clearButton, binding.backButton, binding.imvTextActions)
        CoroutineScope(Dispatchers.IO).launch { EmoticonsMappingLoader(this@EmoticonsActivity).loadMappingAsync() }

        if (!getSharedPreferences("PREF", Context.MODE_PRIVATE).getBoolean("key_purchased", false)) {
            binding.admobBannerContainer.post(EmoticonsBannerRunnable(this))
        }
    }

    /**
     * Loads the emoticon groups; runs off the main thread, before the pager is built.
     */
    fun loadMapping() {
        AppUtils.readGroups(this, "emoticons.txt", tabTitles, data)
    }

    override fun getBanner() = adView

    inner class EmoticonsPagerAdapter(activity: FragmentActivity) : FragmentStateAdapter(activity) {
        override fun getItemCount() = tabTitles.size

        override fun createFragment(position: Int): Fragment =
            EmoticonsFragment().apply { arguments = Bundle().apply { putInt("index", position) } }
    }
}
