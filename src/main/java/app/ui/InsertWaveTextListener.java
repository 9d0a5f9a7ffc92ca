/*
 * Handles two buttons of a dialog that offers one wave pattern to a WavesActivity. Mode 0 hands
 * the pattern to the activity's applyWave. Mode 1 fills each tab in the pattern with the
 * your_text_here string, writes the result over the selection in the toolbar's search field,
 * selects the placeholder found from the insertion point and opens the keyboard. Both modes
 * dismiss the dialog at the end. The binding is read again before every use, and a null binding at
 * any read throws UninitializedPropertyAccessException for binding.
 */
package app.ui;

import android.app.AlertDialog;
import android.view.View;
import android.widget.EditText;

import app.main.layout.ToolbarPagerBinding;

import kotlin.jvm.internal.Intrinsics;

import vn.ixvavex.fancytext.R;
import vn.ixvavex.fancytext.WavesActivity;

public final class InsertWaveTextListener implements View.OnClickListener {
    /**
     * Picks the branch in onClick: 0 applies the pattern through the activity, and 1 inserts it
     * into the search field.
     */
    public final int mode;
    public final Object activity;
    public final Object text;
    public final Object dialog;
    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 0: {
                WavesActivity activity = (WavesActivity)this.activity;
                String text = (String)this.text;
                activity.applyWave(text);
                ((AlertDialog) dialog).dismiss();
                break;
            }
            case 1: {
                WavesActivity activity2 = (WavesActivity)this.activity;
                String text = (String)this.text;
                // Read from the activity's resources, so the placeholder follows the current
                // locale.
                String string = activity2.getString(R.string.your_text_here);
                // The tab in the pattern marks where the hint text goes
                String inputText = text.replace("\t", string);
                ToolbarPagerBinding toolbarPagerBinding = activity2.binding;
                if (toolbarPagerBinding != null) {
                    EditText editText = toolbarPagerBinding.searchInput;
                    int selectionStart = editText.getSelectionStart();
                    // A field with no cursor reports -1, so negative positions are clamped to 0
                    // and the pattern goes in at the very start.
                    if (selectionStart < 0) {
                        selectionStart = 0;
                    }
                    ToolbarPagerBinding toolbarPagerBinding2 = activity2.binding;
                    if (toolbarPagerBinding2 != null) {
                        EditText editText2 = toolbarPagerBinding2.searchInput;
                        int selectionEnd = editText2.getSelectionEnd();
                        // Clamped the same way as the start, so both bounds of the replace are at
                        // least 0.
                        if (selectionEnd < 0) {
                            selectionEnd = 0;
                        }
                        ToolbarPagerBinding toolbarPagerBinding3 = activity2.binding;
                        if (toolbarPagerBinding3 != null) {
                            EditText editText3 = toolbarPagerBinding3.searchInput;
                            // The smaller index becomes the start, so a backward selection from 10
                            // to 4 replaces characters 4 to 10. An empty selection inserts at the
                            // cursor without removing anything.
                            editText3.getText().replace(selectionStart > selectionEnd ? selectionEnd : selectionStart, selectionStart < selectionEnd ? selectionEnd : selectionStart, inputText, 0, inputText.length());
                            // The field is read again after the replace, so the index found below
                            // refers to the edited text, not the text before insertion.
                            ToolbarPagerBinding toolbarPagerBinding4 = activity2.binding;
                            if (toolbarPagerBinding4 != null) {
                                EditText editText4 = toolbarPagerBinding4.searchInput;
                                // Select the inserted hint text so the user can type over it
                                int start = editText4.getText().toString().indexOf(string, Math.min(selectionStart, selectionEnd));
                                // The search starts where the pattern was inserted, so an earlier
                                // copy of the placeholder in the field is passed over. For example,
                                // a 14-character placeholder found at 5 selects 5 to 19.
                                int end = start + string.length();
                                ToolbarPagerBinding toolbarPagerBinding5 = activity2.binding;
                                if (toolbarPagerBinding5 != null) {
                                    toolbarPagerBinding5.searchInput.setSelection(start, end);
                                    ToolbarPagerBinding toolbarPagerBinding6 = activity2.binding;
                                    if (toolbarPagerBinding6 != null) {
                                        EditText editText5 = toolbarPagerBinding6.searchInput;
                                        // The keyboard opens after the selection is set, so the
                                        // first typed character replaces the selected placeholder.
                                        AppUtils.showKeyboard(editText5);
                                        ((AlertDialog) dialog).dismiss();
                                        break;
                                    }
                                    // Reached only when binding is null. The Kotlin helper throws
                                    // here, so the throw null after it never runs.
                                    Intrinsics.throwUninitializedPropertyAccessException((String) "binding");
                                    throw null;
                                }
                                Intrinsics.throwUninitializedPropertyAccessException((String) "binding");
                                throw null;
                            }
                            Intrinsics.throwUninitializedPropertyAccessException((String) "binding");
                            throw null;
                        }
                        Intrinsics.throwUninitializedPropertyAccessException((String) "binding");
                        throw null;
                    }
                    Intrinsics.throwUninitializedPropertyAccessException((String) "binding");
                    throw null;
                }
                Intrinsics.throwUninitializedPropertyAccessException((String) "binding");
                throw null;
            }
            default: {
                // Any mode other than 0 or 1 raises a NullPointerException through throw null.
                throw null;
            }
        }
    }

    /**
     * The arguments are stored as Object and checked only by the casts in onClick. Mode 1 also
     * needs text to be a String that the search field can hold.
     */
    public InsertWaveTextListener(int mode, Object activity, Object text, Object dialog) {
        this.mode = mode;
        this.activity = activity;
        this.text = text;
        this.dialog = dialog;
    }
}
