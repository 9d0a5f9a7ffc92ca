/*
 * Runs one of three text actions for a dialog button and then dismisses that dialog, with the
 * action chosen by a mode number fixed at construction. Mode 0 passes the activity and text to
 * AppUtils.copyText, mode 1 to AppUtils.shareText and mode 2 to AppUtils.saveText. The fields are
 * held as Object and cast only on click, so they must match the types each mode casts to.
 */
package app.ui;

import android.app.AlertDialog;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

public final class ActivityActionListener implements View.OnClickListener {
    public final int mode;
    public final Object activity;
    public final Object text;
    public final Object dialog;
    @Override
    public final void onClick(View view) {
        // The AppUtils call runs before dismiss, so if it throws, the dialog stays open.
        switch (mode) {
            case 0: {
                AppUtils.copyText((FragmentActivity) activity, (String) text);
                ((AlertDialog) dialog).dismiss();
                break;
            }
            case 1: {
                AppUtils.shareText((FragmentActivity) activity, (String) text);
                ((AlertDialog) dialog).dismiss();
                break;
            }
            case 2: {
                AppUtils.saveText((FragmentActivity) activity, (String) text);
                ((AlertDialog) dialog).dismiss();
                break;
            }
            default: {
                // Any mode other than 0, 1 or 2 ends here, because throw null raises a
                // NullPointerException.
                throw null;
            }
        }
    }

    public ActivityActionListener(int mode, Object activity, Object text, Object dialog) {
        this.mode = mode;
        this.activity = activity;
        this.text = text;
        this.dialog = dialog;
    }
}
