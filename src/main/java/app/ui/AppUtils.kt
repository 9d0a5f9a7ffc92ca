package app.ui

import android.app.AlertDialog
import android.content.ActivityNotFoundException
import android.content.ClipData
import android.content.ClipboardManager
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.TextView
import android.widget.Toast
import androidx.core.widget.doAfterTextChanged
import androidx.fragment.app.FragmentActivity
import app.events.EventBus
import vn.ixvavex.fancytext.R
import vn.ixvavex.model.CollectionData

/**
 * Text actions shared by the screens: copy, share, save to the collection, the keyboard and the
 * store page.
 */
object AppUtils {

    @JvmStatic
    fun copyText(context: Context, text: String) {
        val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        clipboard.setPrimaryClip(ClipData.newPlainText(context.getString(R.string.app_name), text))
        Toast.makeText(context, R.string.copied, Toast.LENGTH_SHORT).show()
    }

    @JvmStatic
    fun shareText(context: Context, text: String) {
        val intent = Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, text)
        context.startActivity(Intent.createChooser(intent, context.getString(R.string.share)))
    }

    /**
     * Adds the text to collection 1 as its newest item (id and sort are the current time) and
     * announces it with event_collection_item_added.
     */
    @JvmStatic
    fun saveText(context: Context, text: String) {
        val now = System.currentTimeMillis()
        val item = CollectionData.CollectionItem(now, 1, text, now)
        val values = ContentValues().apply {
            put("_id", item.id)
            put("collection_id", item.collectionId)
            put("text", item.text)
            put("sort", item.order)
        }
        DatabaseHelper.getInstance(context).writableDatabase.insert("collection_items", null, values)
        EventBus.post("event_collection_item_added", item)
        Toast.makeText(context, R.string.saved, Toast.LENGTH_SHORT).show()
    }

    @JvmStatic
    fun showKeyboard(editText: EditText) {
        editText.requestFocus()
        val imm = editText.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT)
    }

    /**
     * Returns true when the keyboard was open and is now hidden.
     */
    @JvmStatic
    fun hideKeyboard(editText: EditText): Boolean {
        val imm = editText.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        return imm.hideSoftInputFromWindow(editText.windowToken, 0)
    }

    /**
     * Opens the app's store page, in the store app if there is one, else in a browser.
     */
    @JvmStatic
    fun rateApp(context: Context) {
        try {
            context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + context.packageName)))
        } catch (e: ActivityNotFoundException) {
            try {
                context.startActivity(
                    Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + context.packageName))
                )
            } catch (_: ActivityNotFoundException) {
            }
        }
    }

    /**
     * The copy / share / save dialog for one text.
     */
    @JvmStatic
    fun showTextActions(activity: FragmentActivity, text: String) {
        val view = activity.layoutInflater.inflate(R.layout.dialog_text_action, null)
        val dialog = AlertDialog.Builder(activity).setView(view).create()
        view.findViewById<TextView>(R.id.text).text = text
        view.findViewById<View>(R.id.menuCopy).setOnClickListener(ActivityActionListener(0, activity, text, dialog))
        view.findViewById<View>(R.id.menuShare).setOnClickListener(ActivityActionListener(1, activity, text, dialog))
        view.findViewById<View>(R.id.menuSave).setOnClickListener(ActivityActionListener(2, activity, text, dialog))
        dialog.show()
    }

    /**
     * Wires a tool screen's input: the clear icon shows while there is text and empties it, the
     * back icon hides the keyboard or else leaves, the actions icon opens the text actions dialog.
     */
    fun bindInput(activity: FragmentActivity, input: EditText, clear: View, back: View, actions: View?) {
        input.doAfterTextChanged { clear.visibility = if (it.isNullOrEmpty()) View.GONE else View.VISIBLE }
        clear.setOnClickListener { input.setText("") }
        back.setOnClickListener { if (!hideKeyboard(input)) activity.onBackPressed() }
        actions?.setOnClickListener {
            if (input.text.isNotEmpty()) showTextActions(activity, input.text.toString())
        }
    }

    /**
     * Reads an asset of groups: a line "# Title" starts a group, every other non-empty line is an
     * entry of the last group. Fills titles and data (group index to entries).
     */
    fun readGroups(context: Context, fileName: String, titles: MutableList<String>, data: MutableMap<Int, List<String>>) {
        context.assets.open(fileName).bufferedReader().useLines { lines ->
            for (line in lines) {
                if (line.startsWith("# ")) {
                    titles.add(line.substring(2))
                    data[titles.size - 1] = ArrayList()
                } else if (line.isNotEmpty() && titles.isNotEmpty()) {
                    (data[titles.size - 1] as ArrayList<String>).add(line)
                }
            }
        }
    }
}
