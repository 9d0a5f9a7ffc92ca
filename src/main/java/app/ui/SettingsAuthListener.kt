package app.ui

import android.content.Intent
import android.view.View
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.firebase.auth.FirebaseAuth
import vn.ixvavex.fancytext.AuthenticationActivity

/**
 * Click listener to be registered to views related to [SettingsFragment]'s authentication indicators
 *
 * @property action The action of this click listener: 0 signs out and opens the sign-in screen,
 * 1 opens the sign-in screen
 * @property owner The owner of this click listener
 */
class SettingsAuthListener(
    private val action: Int,
    private val owner: SettingsFragment
) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (action) {
            // signOut() returns a task that is not awaited, so the steps below run before the
            // Google sign-out finishes.
            0 -> {
                GoogleSignIn.getClient(
                    owner.requireContext(),
                    GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                        .build()
                )
                    .signOut()
                // After the Firebase sign-out, currentUser is null, so updateUi shows the
                // signed-out state before the sign-in screen opens.
                FirebaseAuth.getInstance().signOut()
                owner.updateUi()

                owner.startActivity(
                    Intent(
                        owner.context,
                        AuthenticationActivity::class.java
                    )
                )
            }
            1 -> owner.startActivity(
                Intent(
                    owner.context,
                    AuthenticationActivity::class.java
                )
            )
            else -> throw NullPointerException()
        }
    }
}
