// Stand-in for Google Sign-In's entry point: no Google account service here. The account picker (whatever answers
// GoogleSignInClient.ACTION_SIGN_IN) returns the picked account as the result intent's extras EXTRA_EMAIL,
// EXTRA_DISPLAY_NAME and, optionally, EXTRA_PHOTO_URL.
package com.google.android.gms.auth.api.signin

import android.content.Context
import android.content.Intent
import android.net.Uri
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks

object GoogleSignIn {
    const val EXTRA_EMAIL = "email"
    const val EXTRA_DISPLAY_NAME = "displayName"
    const val EXTRA_PHOTO_URL = "photoUrl"

    @JvmStatic
    fun getClient(context: Context, options: GoogleSignInOptions): GoogleSignInClient =
        GoogleSignInClient(context, options)

    /** Fails when the result carries no email (the picker was cancelled). */
    @JvmStatic
    fun getSignedInAccountFromIntent(data: Intent?): Task<GoogleSignInAccount> {
        val email = data?.getStringExtra(EXTRA_EMAIL)
        // A plain Exception here; Google Sign-In fails with an ApiException instead.
        if (email.isNullOrEmpty()) return Tasks.forException(Exception("sign-in cancelled"))
        val photoUrl = data.getStringExtra(EXTRA_PHOTO_URL)?.let(Uri::parse)
        return Tasks.forResult(GoogleSignInAccount(email, data.getStringExtra(EXTRA_DISPLAY_NAME), photoUrl))
    }
}
