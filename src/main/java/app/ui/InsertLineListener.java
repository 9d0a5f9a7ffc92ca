/*
 * Handles two buttons of a dialog that offers one line of text to a LinesActivity. Mode 0 hands
 * the text to the activity's applyLine. Mode 1 writes the text over the selection in the
 * activity's input field and opens the keyboard on that field. Both modes then dismiss the dialog.
 * The binding is read again before each use, and if it is null at any read, the click ends in an
 * UninitializedPropertyAccessException naming binding.
 */
package app.ui;

import android.app.AlertDialog;
import android.view.View;
import android.widget.EditText;

import app.main.layout.LinesActivityBinding;

import kotlin.jvm.internal.Intrinsics;

import vn.ixvavex.fancytext.LinesActivity;

public final class InsertLineListener implements View.OnClickListener {
    public final int mode;
    public final Object activity;
    public final Object text;
    public final Object dialog;
    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 0: {
                LinesActivity activity = (LinesActivity) this.activity;
                String text = (String) this.text;
                activity.applyLine(text);
                ((AlertDialog) dialog).dismiss();
                break;
            }
            case 1: {
                LinesActivity activity2 = (LinesActivity) this.activity;
                String text2 = (String) this.text;
                LinesActivityBinding binding = activity2.binding;
                if (binding != null) {
                    EditText editText = binding.edtInputText;
                    // A field with no cursor reports -1, so negative positions are clamped to 0
                    // and the text is inserted at the very start.
                    int selectionStart = editText.getSelectionStart();
                    if (selectionStart < 0) {
                        selectionStart = 0;
                    }
                    LinesActivityBinding binding2 = activity2.binding;
                    if (binding2 != null) {
                        EditText editText2 = binding2.edtInputText;
                        // Clamped the same way as the start, so both replace bounds are never
                        // below 0.
                        int selectionEnd = editText2.getSelectionEnd();
                        if (selectionEnd < 0) {
                            selectionEnd = 0;
                        }
                        LinesActivityBinding binding3 = activity2.binding;
                        if (binding3 != null) {
                            EditText editText3 = binding3.edtInputText;
                            // Insert the text over the current selection
                            editText3.getText().replace(selectionStart > selectionEnd ? selectionEnd : selectionStart, selectionStart < selectionEnd ? selectionEnd : selectionStart, text2, 0, text2.length());
                            LinesActivityBinding binding4 = activity2.binding;
                            if (binding4 != null) {
                                EditText editText4 = binding4.edtInputText;
                                // Called after the edit so the user can go on typing in the
                                // changed field.
                                AppUtils.showKeyboard(editText4);
                                ((AlertDialog) dialog).dismiss();
                                break;
                            }
                            // Reached only when binding is null. The Kotlin helper throws here, so
                            // the throw null after it never runs.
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

    public InsertLineListener(int mode, Object activity, Object text, Object dialog) {
        this.mode = mode;
        this.activity = activity;
        this.text = text;
        this.dialog = dialog;
    }
}
