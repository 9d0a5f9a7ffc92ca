/*
 * Home screen fragment. onCreateView inflates the layout, checks that every required view exists,
 * keeps the views in a StatsBinding and wires each entry to a ButtonClickListener by index. When
 * the "key_purchased" preference is false, onCreate subscribes to the "event_get_price_done" event
 * so that the remove-ads entry shows the price. onDestroy disposes that subscription.
 */
package app.ui

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import app.events.EventBus
import app.main.layout.StatsBinding
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.functions.Consumer
import vn.ixvavex.fancytext.R

/**
 * Home screen with shortcuts to the text tools and the premium upgrade entry.
 */
class HomeFragment : Fragment() {

    /**
     * Stays null when a purchase is already recorded; it is set only in onCreate.
     */
    private var subscription: Disposable? = null
    /**
     * Null until onCreateView runs. The price handler checks it, because the event can arrive
     * before the view exists.
     */
    private var binding: StatsBinding? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val preferences = requireContext().getSharedPreferences("PREF", Context.MODE_PRIVATE)

        if (!preferences.getBoolean("key_purchased", false)) {
            // Shows the premium price on the remove-ads entry once it is known
            subscription = EventBus.observeEvent("event_get_price_done")
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Consumer<Any> {
                    override fun accept(sku: Any) {
                        // The payload must be a Pair whose second element is the price String; any
                        // other type throws ClassCastException.
                        sku as Pair<*, *>

                        // The update is skipped when the fragment has no context, because
                        // resources needs one.
                        if (context != null) {
                            binding?.let { it.menuRemoveAds.visibility = View.VISIBLE }
                            binding?.let { it.menuRemoveAds.text = resources.getString(R.string.upgrade_premium, sku.second as String) }
                        }
                    }
                })
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val rootView: View = inflater.inflate(R.layout.fragment_home, container, false)
        // Every view of the layout is required
        fun requireTextView(id: Int): TextView = rootView.findViewById<TextView>(id)
            ?: throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(id))
        // Each lookup throws a NullPointerException naming the missing resource before the binding
        // is built.
        binding = StatsBinding(
            rootView as ConstraintLayout,
            requireTextView(R.id.btnEmoticons),
            requireTextView(R.id.btnNicknameGenerator),
            requireTextView(R.id.btnSymbols),
            requireTextView(R.id.btnTextGenerator),
            requireTextView(R.id.btnWaves),
            requireTextView(R.id.menuRemoveAds),
            requireTextView(R.id.title)
        )
        // Indexes must match the cases in ButtonClickListener: 0 text generator, 1 nickname
        // generator, 2 symbols, 3 emoticons, 4 waves.
        binding!!.btnTextGenerator.setOnClickListener(ButtonClickListener(0, this))
        binding!!.btnNicknameGenerator.setOnClickListener(ButtonClickListener(1, this))
        binding!!.btnSymbols.setOnClickListener(ButtonClickListener(2, this))
        binding!!.btnEmoticons.setOnClickListener(ButtonClickListener(3, this))
        binding!!.btnWaves.setOnClickListener(ButtonClickListener(4, this))
        binding!!.menuRemoveAds.setOnClickListener(NoOpClickListener.instance)
        // setOnClickListener keeps only the last listener, so taps on this entry run the index 5
        // purchase flow.
        binding!!.menuRemoveAds.setOnClickListener(ButtonClickListener(5, this))
        return binding!!.rootView
    }

    override fun onDestroy() {
        // Disposing stops price events from reaching the fragment after it is destroyed.
        if (subscription != null) {
            subscription!!.dispose()
        }
        super.onDestroy()
    }
}
