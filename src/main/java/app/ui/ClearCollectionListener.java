/*
 * Handles two entries of a bottom sheet over a CollectionsFragment. Mode 0 builds a confirmation
 * dialog from a custom layout before anything is deleted, and mode 1 turns on reorder mode in the
 * fragment's adapter. Both modes first check the adapter's item count and show a short toast
 * instead when it is empty. Both dismiss the bottom sheet at the end, whichever path was taken.
 */
package app.ui;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.material.bottomsheet.BottomSheetDialog;

import vn.ixvavex.fancytext.R;

public final class ClearCollectionListener implements View.OnClickListener {
    /**
     * Picks the branch in onClick: 0 for the delete confirmation and 1 for reorder mode.
     */
    public final int mode;
    /**
     * Held as Object and cast to BottomSheetDialog on every click, so any other type fails with a
     * ClassCastException only when the button is pressed.
     */
    public final Object dialog;
    /**
     * Cast to CollectionsFragment each time it is used; the adapter, context and binding are all
     * read through it.
     */
    public final Object fragment;
    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 0: {
                if (((CollectionsFragment) fragment).getAdapter().getItemCount() == 0) {
                    Toast.makeText(((CollectionsFragment) fragment).getContext(), R.string.no_saved_items, Toast.LENGTH_SHORT).show();
                } else {
                    CollectionsFragment collectionsFragment = (CollectionsFragment) fragment;
                    Context context = collectionsFragment.getContext();
                    // A fragment that is not attached returns a null context. In that case no
                    // dialog is built, but the bottom sheet is still dismissed below.
                    if (context != null) {
                        ClearAllClickListener positiveListener = new ClearAllClickListener(context, collectionsFragment);
                        AlertDialog.Builder builder = new AlertDialog.Builder(context);
                        // Inflated with no parent, so the layout joins the dialog only through
                        // setView.
                        View view3 = LayoutInflater.from(context).inflate(R.layout.alert_dialog_confirm, null);
                        builder.setView(view3);
                        TextView textView = view3.findViewById(R.id.tvMessage);
                        Button button = view3.findViewById(R.id.btnPositive);
                        Button button2 = view3.findViewById(R.id.btnNegative);
                        AlertDialog alertDialog = builder.create();
                        Window window = alertDialog.getWindow();
                        if (window != null) {
                            // A transparent window background leaves only the inflated layout
                            // visible, without the default dialog frame behind it.
                            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                        }
                        textView.setText(R.string.delete_all_collection_items_confirm_mess);
                        button.setText(R.string.delete);
                        // positiveListener was built before the dialog existed, so the dialog is
                        // attached to the delete button as its tag instead of being passed to the
                        // listener.
                        button.setTag(alertDialog);
                        button.setOnClickListener(positiveListener);
                        button2.setText(R.string.cancel);
                        button2.setOnClickListener(new DismissDialogListener(alertDialog));
                        alertDialog.show();
                        // The dialog takes 85% of the screen width
                        int width = (int) (context.getResources().getDisplayMetrics().widthPixels * 0.85f);
                        Window window2 = alertDialog.getWindow();
                        if (window2 != null) {
                            // Sizing runs after show(). The height wraps, so only the width is
                            // fixed. For example, a 1080-pixel-wide display gives (int)(1080 ×
                            // 0.85) = 918 pixels.
                            window2.setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT);
                        }
                    }
                }
                ((BottomSheetDialog) dialog).dismiss();
                break;
            }
            case 1: {
                // Same empty check as mode 0, so reorder mode is never switched on for an empty
                // list, and the menu stays as it was.
                if (((CollectionsFragment) fragment).getAdapter().getItemCount() == 0) {
                    Toast.makeText(((CollectionsFragment) fragment).getContext(), R.string.no_saved_items, Toast.LENGTH_SHORT).show();
                } else {
                    ((CollectionsFragment) fragment).getAdapter().setReorderEnabled(true);
                    ((CollectionsFragment) fragment).getAdapter().notifyDataSetChanged();
                    // The flag is set first, and then every row is rebound so the adapter redraws
                    // with it.
                    // In sort mode applySort shows and menu hides.
                    ((CollectionsFragment) fragment).binding.applySort.setVisibility(View.VISIBLE);
                    ((CollectionsFragment) fragment).binding.menu.setVisibility(View.GONE);
                }
                ((BottomSheetDialog) dialog).dismiss();
                break;
            }
            default: {
                // Any mode other than 0 or 1 raises a NullPointerException through throw null.
                throw null;
            }
        }
    }

    /**
     * No argument is checked here. A wrong type shows up only as a ClassCastException at click
     * time.
     */
    public ClearCollectionListener(int mode, Object dialog, Object fragment) {
        this.mode = mode;
        this.dialog = dialog;
        this.fragment = fragment;
    }
}
