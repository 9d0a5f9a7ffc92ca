/*
 * An activity where the user types text into one field and a nine-page tab pager shows that text
 * in different styles. onCreate inflates the layout by hand, checks that each view exists, and
 * builds the binding. It then wires the clear, back and symbol controls, and loads
 * text_generator.txt from assets into textLists next to the parts alphabet. Each edit restarts a
 * 750 ms delay, after which refreshRunnable tells the current page's TextGeneratorFragment to
 * update its output. The ad views are destroyed with the activity, and adHelper is also paused and
 * resumed with it.
 */
package vn.ixvavex.fancytext

import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.text.Editable
import android.text.TextWatcher
import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.facebook.ads.AdView
import com.google.android.material.tabs.TabLayout
import app.ui.BaseActivity
import app.ui.SymbolsDialogFragment
import app.ui.TabTitleConfigurator
import app.ui.TextBannerRunnable
import app.ui.TextGeneratorFragment
import app.main.ui.databinding.ActivityTextGeneratorBinding
import app.ui.AppUtils
import androidx.activity.viewModels
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Observer
import com.google.android.material.tabs.TabLayoutMediator
import vn.ixvavex.model.TextItemViewModel
import java.io.BufferedReader
import java.io.IOException
import java.io.InputStreamReader
import kotlin.math.max
import kotlin.math.min

class TextGeneratorActivity : BaseActivity() {

    lateinit var binding: ActivityTextGeneratorBinding
    private val viewModel: TextItemViewModel by viewModels()

    /**
     * Filled in onCreate with 62 one-character strings: 26 lowercase letters, 26 uppercase
     * letters, then 10 digits.
     */
    lateinit var parts: List<String>
    /**
     * One entry per line of the asset file, each line split on single spaces.
     */
    lateinit var textLists: List<List<String>>
    private lateinit var handler: Handler
    private lateinit var adapter: TabPagerAdapter

    var adView: AdView? = null
    var adHelper: com.google.android.gms.ads.AdView? = null

    /**
     * Any touch-down anywhere hides the keyboard first, then the event is dispatched as usual, so
     * the touched view still receives it.
     */
    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        if (ev != null && ev.action == MotionEvent.ACTION_DOWN) {
            AppUtils.hideKeyboard(binding.edtInputText)
        }
        return super.dispatchTouchEvent(ev)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val view = layoutInflater.inflate(R.layout.activity_text_generator, null, false)
        // Every view of the layout is required; a missing one fails with its resource name
        fun missingView(id: Int): Nothing =
            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
        val admobBannerContainer = view.findViewById<FrameLayout>(R.id.admob_banner_container)
            ?: missingView(R.id.admob_banner_container)
        val edtInputText = view.findViewById<EditText>(R.id.edtInputText)
            ?: missingView(R.id.edtInputText)
        val fanBannerContainer = view.findViewById<LinearLayout>(R.id.fan_banner_container)
            ?: missingView(R.id.fan_banner_container)
        val header = view.findViewById<FrameLayout>(R.id.header)
            ?: missingView(R.id.header)
        val imvClearText = view.findViewById<ImageView>(R.id.imvClearText)
            ?: missingView(R.id.imvClearText)
        val imvSymbols = view.findViewById<ImageView>(R.id.imvSymbols)
            ?: missingView(R.id.imvSymbols)
        val inputLayout = view.findViewById<LinearLayout>(R.id.inputLayout)
            ?: missingView(R.id.inputLayout)
        val menuBack = view.findViewById<ImageView>(R.id.menuBack)
            ?: missingView(R.id.menuBack)
        val tabLayout = view.findViewById<TabLayout>(R.id.tab_layout)
            ?: missingView(R.id.tab_layout)
        val viewPager = view.findViewById<ViewPager2>(R.id.viewPager)
            ?: missingView(R.id.viewPager)
        binding = ActivityTextGeneratorBinding(
            view as ConstraintLayout,
            admobBannerContainer,
            edtInputText,
            fanBannerContainer,
            header,
            imvClearText,
            imvSymbols,
            inputLayout,
            menuBack,
            tabLayout,
            viewPager
        )
        setContentView(binding.root)

        handler = Handler(mainLooper)
        binding.menuBack.setOnClickListener {
            // The first tap only hides the keyboard when hideKeyboard returns true; back
            // navigation happens only when it returns false.
            if (!AppUtils.hideKeyboard(binding.edtInputText)){
                onBackPressed()
            }
        }

        binding.imvSymbols.setOnClickListener {
            val dialog = SymbolsDialogFragment()
            dialog.show(supportFragmentManager, "symbolsDialog")
        }
        // Only values of type 1 are inserted into the field; any other type is ignored.
        viewModel.selectedItem.observe(this, Observer<Pair<Int, String>> { (type, value) ->
            if (type == 1) {
                val text = value as String
                // A selection index of -1 (no selection) is clamped to 0; min and max handle a
                // reversed selection, so start 5 and end 2 replace characters 2 to 5, while a
                // collapsed cursor just inserts.
                val start = if (binding.edtInputText.selectionStart < 0) 0 else binding.edtInputText.selectionStart
                val end = if (binding.edtInputText.selectionEnd < 0) 0 else binding.edtInputText.selectionEnd
                binding.edtInputText.text.replace(min(start, end), max(start, end), text, 0, text.length)
            }
        })

        adapter = TabPagerAdapter(this)
        binding.viewPager.adapter = adapter
        binding.edtInputText.addTextChangedListener(object : TextWatcher {

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            // Debounce: each change drops the pending refresh and posts it again, so typing "abc"
            // quickly causes a single refresh 750 ms after the last key.
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                handler.removeCallbacks(refreshRunnable)
                handler.postDelayed(refreshRunnable, 750)
                if (s.isNullOrEmpty()) binding.imvClearText.visibility = View.GONE
                else binding.imvClearText.visibility = View.VISIBLE
            }

            override fun afterTextChanged(s: Editable?) {}
        })

        // Clearing goes through onTextChanged, which hides this icon and schedules a refresh.
        binding.imvClearText.setOnClickListener { binding.edtInputText.setText("") }
        binding.edtInputText.requestFocus()

        // Title order must match pager positions 0 to 8; there are nine titles for the nine pages
        // that getItemCount reports.
        val strings = arrayOf(
            R.string.new_font,
            R.string.contouring,
            R.string.love,
            R.string.handwritting,
            R.string.classic,
            R.string.capitalize,
            R.string.decorate,
            R.string.reverse,
            R.string.others
        )
        TabLayoutMediator(
            binding.tabs,
            binding.viewPager,
            TabTitleConfigurator(strings)
        ).attach()

        parts = "a b c d e f g h i j k l m n o p q r s t u v w x y z A B C D E F G H I J K L M N O P Q R S T U V W X Y Z 0 1 2 3 4 5 6 7 8 9".split(' ')
        val list = ArrayList<List<String>>()
        var reader: BufferedReader? = null
        try {
            // If reading throws, textLists keeps whatever lines were read before the error,
            // possibly none, because the list is assigned after the try block either way.
            reader = BufferedReader(InputStreamReader(assets.open("text_generator.txt")))
            var line: String? = reader.readLine()
            while (line != null) {
                list.add(line.split(' '))
                line = reader.readLine()
            }
        } catch (e: IOException) {
        } finally {
            if (reader != null) {
                try {
                    reader.close()
                } catch (e: IOException) {
                }
            }
        }
        textLists = list
        //region ADMOB PLACEMENT
        if (!getSharedPreferences("PREF", Context.MODE_PRIVATE).getBoolean("key_purchased", false)) {
            binding.admobBannerContainer.post(TextBannerRunnable(this))
        }
        //endregion
    }

    /**
     * The lambda runs only when isAlive holds, and only after a delay posted from the text
     * watcher, long after onCreate has set adapter and binding.
     */
    private val refreshRunnable = Runnable {
        // Refresh Fragment
        if (isAlive){
            // A page restored after recreation was not made by createFragment: find it by the pager's tag
            val fragment = adapter.fragments[binding.viewPager.currentItem]
                ?: supportFragmentManager.findFragmentByTag("f${binding.viewPager.currentItem}") as TextGeneratorFragment?
            fragment?.updateOutput()
        }
    }

    /**
     * Both ad views are destroyed before the superclass tears the activity down.
     */
    override fun onDestroy() {
        adHelper?.destroy()
        adView?.destroy()
        super.onDestroy()
    }

    override fun onPause() {
        adHelper?.pause()
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        adHelper?.resume()
    }


    class TabPagerAdapter(activity: FragmentActivity) : FragmentStateAdapter(activity) {

        /**
         * Slots are indexed by page position and are filled only by createFragment; pages the
         * fragment manager restores leave their slot null, which is why refreshRunnable falls back
         * to a tag lookup.
         */
        val fragments = arrayOfNulls<TextGeneratorFragment>(9)

        override fun createFragment(position: Int): Fragment {
            return TextGeneratorFragment().also { f ->
                val bundle = Bundle().also { b ->
                    b.putInt("index", position)
                }
                f.arguments = bundle
                // The page reads its style from the "index" argument, which equals its position.
                fragments[position] = f
            }
        }

        override fun getItemCount(): Int {
            return 9
        }

    }
}
