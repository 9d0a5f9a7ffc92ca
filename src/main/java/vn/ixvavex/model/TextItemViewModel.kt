/*
 * Shares the last picked item between a sheet or page and its activity through one observable
 * pair.
 */
package vn.ixvavex.model

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/**
 * Carries a picked item from a sheet or page to its activity: type 1 is a symbol to insert,
 * type 2 a nickname pattern.
 */
class TextItemViewModel : ViewModel() {
    private val item = MutableLiveData<Pair<Int, String>>()

    val selectedItem: LiveData<Pair<Int, String>> get() = item

    fun selectItem(type: Int, value: String) {
        // Each call replaces the pair; setting value must happen on the main thread.
        item.value = Pair(type, value)
    }
}
