// Stand-in for a Google Sign-In account: the account the picker returned. Its id is derived from the email, and its
// id token (the id) is registered so that FirebaseAuth can find the account again from a credential.
package com.google.android.gms.auth.api.signin

import android.net.Uri
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap

class GoogleSignInAccount(val email: String, val displayName: String?, val photoUrl: Uri?) {
    val id: String = UUID.nameUUIDFromBytes(email.toByteArray()).toString()
    /**
     * Always set here; Google Sign-In gives an id token only if requestIdToken was asked for.
     */
    val idToken: String get() = id

    init {
        byIdToken[idToken] = this
    }

    companion object {
        private val byIdToken = ConcurrentHashMap<String, GoogleSignInAccount>()

        /** The account an id token was issued for, or null for a token this process never issued. */
        internal fun forIdToken(idToken: String?): GoogleSignInAccount? = idToken?.let { byIdToken[it] }
    }
}
