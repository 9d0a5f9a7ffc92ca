/*
 * Handles taps on the settings entries by switching on the integer action fixed at construction.
 * The actions are a rating dialog, a feedback email chooser, opening the privacy policy page, and
 * a share chooser carrying a store link. Every branch gets its context or activity from the owning
 * SettingsFragment. onClick must therefore run while that fragment is attached, since
 * requireContext and requireActivity throw IllegalStateException otherwise.
 */
package app.ui

import android.content.ActivityNotFoundException
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import com.iarcuschin.simpleratingbar.SimpleRatingBar
import vn.ixvavex.fancytext.R

/**
 * Click listener to be registered to views related to [SettingsFragment]
 *
 * @property action The action of this click listener: 0 rates the app, 1 sends feedback,
 * 2 opens the privacy policy, 3 shares the app
 * @property owner The owner of this click listener
 */
class SettingsClickListener(
    private val action: Int,
    private val owner: SettingsFragment
) : View.OnClickListener {
    /**
     * An action outside 0..3 throws NullPointerException.
     */
    override fun onClick(v: View?) {
        when (action) {
            0 -> owner.apply {
                val appRatingDialog =
                    AlertDialog
                        .Builder(requireContext())
                        .setView(R.layout.app_rating_dialog)
                        .create()
                // Clears the window's default background so that only what the inflated rating
                // layout draws is visible around the dialog.
                appRatingDialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                // The dialog is shown before its views are looked up, because its content is set
                // up while it is being shown.
                appRatingDialog.show()
                // The cancel button is optional here (safe call), and DismissClickListener
                // receives the dialog it acts on.
                appRatingDialog.findViewById<View>(R.id.btnCancel)?.setOnClickListener(
                    DismissClickListener(appRatingDialog)
                )
                // Unlike the cancel button, the rating bar is required: `!!` throws
                // NullPointerException if the layout has no rating_bar. RatingListener gets both
                // the fragment and the dialog.
                appRatingDialog
                    .findViewById<SimpleRatingBar>(R.id.rating_bar)!!
                    .setOnRatingBarChangeListener(RatingListener(this, appRatingDialog))
                // The dialog is 85% of the screen width, so a 1080 px wide display gives (1080 *
                // 0.85).toInt() = 918 px; its height follows the content.
                val maxWidth = (requireActivity().resources.displayMetrics.widthPixels * 0.85f).toInt()
                appRatingDialog.window?.setLayout(
                    maxWidth,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
            }
            // ACTION_SENDTO with a bare mailto: URI restricts the targets to apps that handle
            // mail. The recipient and the app-name subject travel as extras.
            1 -> {
                val intent = Intent(Intent.ACTION_SENDTO).apply {
                    data = Uri.parse("mailto:")
                    putExtra(Intent.EXTRA_EMAIL, arrayOf("feedback@mail.example"))
                    putExtra(Intent.EXTRA_SUBJECT, owner.getString(R.string.app_name))
                }

                owner.requireContext().startActivity(
                    Intent.createChooser(intent, owner.getString(R.string.send_feedback))
                )
            }
            // If no app can view the page, ActivityNotFoundException is swallowed and the tap does
            // nothing.
            2 -> {
                try {
                    val privacyPolicyIntent =
                        Intent(
                            Intent.ACTION_VIEW,
                            Uri.parse("https://site.example/fancy-text/privacy-policy.html")
                        )
                    try {
                        owner.requireContext().startActivity(privacyPolicyIntent)
                    } catch (_: ActivityNotFoundException) {
                    }
                } catch (_: ActivityNotFoundException) {
                }
            }
            // Builds a plain-text share intent whose text is the app's store link.
            3 -> {
                owner.requireActivity().apply {
                    // The caller's package and component are put under both the androidx and the
                    // support-library key names, so a receiver reading either name finds them.
                    val callingActivity = componentName
                    val shareIntent =
                        Intent().setAction(Intent.ACTION_SEND)
                            .putExtra(
                                "androidx.core.app.EXTRA_CALLING_PACKAGE",
                                packageName
                            )
                    shareIntent.putExtra(
                        "android.support.v4.app.EXTRA_CALLING_PACKAGE",
                        packageName
                    )
                    shareIntent.putExtra(
                        "androidx.core.app.EXTRA_CALLING_ACTIVITY",
                        callingActivity
                    )
                    shareIntent.putExtra(
                        "android.support.v4.app.EXTRA_CALLING_ACTIVITY",
                        callingActivity
                    )
                    // FLAG_ACTIVITY_NEW_DOCUMENT lets the chosen target open as its own entry in
                    // recents instead of inside this task.
                    shareIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT)
                    shareIntent.type = "text/plain"
                    shareIntent.putExtra(
                        Intent.EXTRA_TEXT,
                        "http://play.google.com/store/apps/details?id=vn.ixvavex.fancytext"
                    )
                    if (Intent.ACTION_SEND_MULTIPLE == shareIntent.action) {
                        shareIntent.action = Intent.ACTION_SEND
                        shareIntent.removeExtra(Intent.EXTRA_STREAM)
                    }
                    startActivity(Intent.createChooser(shareIntent, "Fancy text - Android app"))
                }
            }
            else -> throw NullPointerException()
        }
    }
}
