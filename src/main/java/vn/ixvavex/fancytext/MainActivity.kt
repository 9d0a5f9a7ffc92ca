package vn.ixvavex.fancytext

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import app.main.layout.TabsBinding
import app.ui.AdBannerSetup
import app.ui.BaseActivity
import app.ui.CollectionsFragment
import app.ui.DialogDismissListener
import app.ui.HideSplashRunnable
import app.ui.HomeFragment
import app.ui.HomeTabConfigurator
import app.ui.PremiumPriceTask
import app.ui.RatingChangeListener
import app.ui.RatingDismissListener
import app.ui.SettingsFragment
import billing.BillingProcessor
import com.google.android.gms.ads.AdView
import com.google.android.material.tabs.TabLayoutMediator
import com.iarcuschin.simpleratingbar.SimpleRatingBar
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * The launcher: a splash, then the Home, Collections and Settings tabs above the banner.
 */
class MainActivity : BaseActivity() {

    lateinit var binding: TabsBinding
    lateinit var bp: BillingProcessor
    var adView: AdView? = null
    var premiumPrice: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = TabsBinding.bind(layoutInflater.inflate(R.layout.activity_main, null))
        setContentView(binding.root)
        bp = BillingProcessor(this)

        binding.pager.adapter = HomePagerAdapter()
        val icons = intArrayOf(R.drawable.ic_tab_home, R.drawable.ic_tab_collections, R.drawable.ic_tab_settings)
        TabLayoutMediator(binding.tabs, binding.pager, HomeTabConfigurator(this, icons)).attach()
        binding.root.postDelayed(HideSplashRunnable(this), 1500)

        if (!getSharedPreferences("PREF", Context.MODE_PRIVATE).getBoolean("key_purchased", false)) {
            binding.admobBannerContainer.post(AdBannerSetup(this))
            // Posted, so the price is asked for once the Home page listens for it
            binding.root.post {
                CoroutineScope(Dispatchers.IO).launch { PremiumPriceTask(this@MainActivity).run() }
            }
        }
    }

    /**
     * Called after a tool is opened: asks for a rating until the user has rated or declined.
     */
    fun onFeatureOpened() {
        if (getSharedPreferences("PREF", Context.MODE_PRIVATE).getBoolean("is_rating", false)) return
        val view = layoutInflater.inflate(R.layout.dialog_rating, null)
        val dialog = AlertDialog.Builder(this).setView(view).create()
        view.findViewById<SimpleRatingBar>(R.id.rating_bar).setOnRatingBarChangeListener(RatingChangeListener(this, dialog))
        view.findViewById<View>(R.id.btnLater).setOnClickListener(DialogDismissListener(dialog))
        view.findViewById<View>(R.id.btnNever).setOnClickListener(RatingDismissListener(this, dialog))
        dialog.show()
    }

    override fun getBanner() = adView

    inner class HomePagerAdapter : FragmentStateAdapter(this) {
        override fun getItemCount() = 3

        override fun createFragment(position: Int): Fragment = when (position) {
            0 -> HomeFragment()
            1 -> CollectionsFragment()
            else -> SettingsFragment()
        }
    }
}
