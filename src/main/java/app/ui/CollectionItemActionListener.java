/*
 * Runs one of two actions on a collection item from a dialog and then dismisses the dialog. Mode 0
 * passes the stored context and the item's text to AppUtils.copyText, and mode 1 passes them to
 * AppUtils.shareText. The text is read from the item at click time, not at construction.
 */
package app.ui;

import android.app.AlertDialog;
import android.content.Context;
import android.view.View;

import vn.ixvavex.model.CollectionData;

public final class CollectionItemActionListener implements View.OnClickListener {
    public final int mode;
    public final Object context;
    public final Object item;
    public final Object dialog;
    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 0: {
                AppUtils.copyText((Context) context, ((CollectionData.CollectionItem) item).getText());
                ((AlertDialog) dialog).dismiss();
                break;
            }
            case 1: {
                AppUtils.shareText((Context) context, ((CollectionData.CollectionItem) item).getText());
                ((AlertDialog) dialog).dismiss();
                break;
            }
            default: {
                // Any mode other than 0 or 1 raises a NullPointerException through throw null.
                throw null;
            }
        }
    }

    public CollectionItemActionListener(int mode, Object context, Object item, Object dialog) {
        this.mode = mode;
        this.context = context;
        this.item = item;
        this.dialog = dialog;
    }
}
