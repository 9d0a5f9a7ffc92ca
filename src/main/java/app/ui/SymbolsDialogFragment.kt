/*
 * Bottom sheet that pages through symbol groups read from the symbols.txt asset, one tab per
 * group. loadSymbols fills titles and symbolGroups, and SymbolsPagerAdapter serves pages from
 * them, so loading must finish before the adapter asks for a page.
 */
package app.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.android.material.tabs.TabLayoutMediator
import app.main.layout.TabPagerBinding as DialogFragmentSymbolsBinding
import java.io.BufferedReader
import java.io.IOException
import java.io.InputStreamReader
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class SymbolsDialogFragment : BottomSheetDialogFragment() {

    lateinit var binding: DialogFragmentSymbolsBinding

    /**
     * Group titles in file order; their count is the page count, so it must not exceed the number
     * of groups.
     */
    val titles = mutableListOf<String>()

    /**
     * Null until loadSymbols runs; the pager adapter throws an error if asked for a page before
     * then.
     */
    private var symbolGroups: List<List<String>>? = null

    var adapter: SymbolsPagerAdapter? = null

    private fun requireBinding(): DialogFragmentSymbolsBinding = binding ?: error("binding")

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = DialogFragmentSymbolsBinding.inflate(inflater, container, false)
        return requireBinding().root
    }

    /**
     * The file is read on an IO thread. The adapter and tabs are attached on Main only after it
     * finishes, and not at all once the sheet's view is gone.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        (dialog as? BottomSheetDialog)?.behavior?.apply {
            // Stops the sheet from being dragged, including dragging it down to dismiss.
            isDraggable = false
        }
        viewLifecycleOwner.lifecycleScope.launch(Dispatchers.IO) {
            MappingLoadCoroutine(this@SymbolsDialogFragment)()
        }
    }

    // Lines alternate between a group title and its space-separated symbols.
    fun loadSymbols() {
        val list = mutableListOf<List<String>>()
        var reader: BufferedReader? = null
        try {
            reader = BufferedReader(InputStreamReader(requireContext().assets.open("symbols.txt")))
            // i counts the lines read: even lines are titles and odd lines are groups, so a file
            // of 2n lines gives n titles and n groups.
            var i = 0
            var line = reader.readLine()
            while (line != null) {
                if (i % 2 == 0) {
                    titles.add(line)
                } else {
                    // Splitting on single spaces means two spaces in a row yield an empty symbol
                    // in the group.
                    list.add(line.split(' '))
                }
                i++
                line = reader.readLine()
            }
        } catch (ignored: IOException) {

        } finally {
            try {
                reader?.close()
            } catch (ignored: IOException) {}
        }
        // After a read error, whatever groups were read so far are kept.
        symbolGroups = list
    }

    inner class SymbolsPagerAdapter : FragmentStateAdapter(childFragmentManager, lifecycle) {

        override fun getItemCount() = titles.size

        override fun createFragment(position: Int) = SymbolsFragment.newInstance(position, symbolGroups?.get(position) ?: error("data"))
    }
}
