package app.ui;

import android.app.AlertDialog;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import app.main.layout.DetailBinding;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import kotlin.jvm.internal.Intrinsics;

import vn.ixvavex.fancytext.R;

/**
 * Serves two buttons of a sheet. Mode 0 asks before deleting all collection items, and mode 1
 * turns on sort mode. Both modes dismiss the sheet afterwards, even when the collection is empty
 * or nothing else happened.
 */
public final class ClearCollectionListener implements View.OnClickListener {
    public final int mode;
    public final Object dialog;
    public final Object fragment;
    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 0: {
                // An empty adapter only gets a toast. No confirm dialog opens.
                if (((CollectionsFragment) fragment).getAdapter().getItemCount() == 0) {
                    Toast.makeText((Context) ((CollectionsFragment) fragment).getContext(), (int) R.string.no_saved_items, (int) 0).show();
                } else {
                    CollectionsFragment collectionsFragment = (CollectionsFragment) fragment;
                    Context context = collectionsFragment.getContext();
                    // With no context, nothing opens, but the sheet below is still dismissed.
                    if (context != null) {
                        Context context2 = context;
                        ClearAllClickListener positiveListener = new ClearAllClickListener((Context) context2, (CollectionsFragment) fragment);
                        Intrinsics.checkNotNullParameter((Context) context2, (String) "context");
                        Intrinsics.checkNotNullParameter((View.OnClickListener) positiveListener, (String) "positiveListener");
                        AlertDialog.Builder builder = new AlertDialog.Builder(context2);
                        View view3 = LayoutInflater.from(context2).inflate(R.layout.alert_dialog_confirm, null);
                        builder.setView(view3);
                        TextView textView = (TextView) view3.findViewById(R.id.tvMessage);
                        Button button = (Button) view3.findViewById(R.id.btnPositive);
                        Button button2 = (Button) view3.findViewById(R.id.btnNegative);
                        android.app.AlertDialog alertDialog = builder.create();
                        Intrinsics.checkNotNullExpressionValue(alertDialog, (String) "dialog");
                        Window window = alertDialog.getWindow();
                        if (window != null) {
                            // A transparent window background lets the inflated layout's own
                            // background show in place of the default dialog frame.
                            window.setBackgroundDrawable(new ColorDrawable(0));
                        }
                        textView.setText(R.string.delete_all_collection_items_confirm_mess);
                        button.setText(R.string.delete);
                        Intrinsics.checkNotNullExpressionValue(button, (String) "btnPositive");
                        // The dialog is carried on the positive button's tag. The positive
                        // listener itself is built only from the context and the fragment.
                        button.setTag((Object) alertDialog);
                        button.setOnClickListener(positiveListener);
                        button2.setText(R.string.cancel);
                        button2.setOnClickListener((View.OnClickListener) new DismissDialogListener(alertDialog));
                        alertDialog.show();
                        Resources resources = context2.getResources();
                        Intrinsics.checkNotNullExpressionValue(resources, (String) "context.resources");
                        // The dialog takes 85% of the screen width
                        int width = (int) ((float) resources.getDisplayMetrics().widthPixels * 0.85f);
                        android.app.AlertDialog alertDialog2 = alertDialog;
                        Window window2 = alertDialog2.getWindow();
                        if (window2 != null) {
                            // Sizing runs after show(). -2 is WRAP_CONTENT, so only the width is
                            // fixed. For example, a 1080-pixel-wide display gives (int)(1080 ×
                            // 0.85) = 918 pixels.
                            window2.setLayout(width, -2);
                        }
                    }
                }
                ((BottomSheetDialog) dialog).dismiss();
                break;
            }
            case 1: {
                // As in mode 0, an empty adapter only gets a toast, and the sort state is left
                // unchanged.
                if (((CollectionsFragment) fragment).getAdapter().getItemCount() == 0) {
                    Toast.makeText((Context) ((CollectionsFragment) fragment).getContext(), (int) R.string.no_saved_items, (int) 0).show();
                } else {
                    ((CollectionsFragment) fragment).getAdapter().setReorderEnabled(true);
                    ((CollectionsFragment) fragment).getAdapter().notifyDataSetChanged();
                    // The flag is set first, and then every row is rebound so the adapter redraws
                    // with it.
                    DetailBinding detailBinding = ((CollectionsFragment) fragment).binding;
                    Intrinsics.checkNotNull((Object) detailBinding);
                    ImageView imageView = detailBinding.applySort;
                    Intrinsics.checkNotNullExpressionValue((Object) imageView, (String) "binding!!.applySort");
                    // 0 is VISIBLE and 8 is GONE, so in sort mode applySort shows and menu hides.
                    imageView.setVisibility(0);
                    DetailBinding detailBinding2 = ((CollectionsFragment) fragment).binding;
                    Intrinsics.checkNotNull((Object) detailBinding2);
                    ImageView imageView2 = detailBinding2.menu;
                    Intrinsics.checkNotNullExpressionValue((Object) imageView2, (String) "binding!!.menu");
                    imageView2.setVisibility(8);
                }
                ((BottomSheetDialog) dialog).dismiss();
                break;
            }
            default: {
                // Any mode other than 0 or 1 throws a NullPointerException.
                throw null;
            }
        }
    }

    public ClearCollectionListener(int mode, Object dialog, Object fragment) {
        this.mode = mode;
        this.dialog = dialog;
        this.fragment = fragment;
    }
}
