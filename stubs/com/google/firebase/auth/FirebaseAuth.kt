// Stand-in for Firebase Authentication: no auth server here. Signing in with a Google credential makes the Google
// account the credential was issued for the current user of this process.
package com.google.firebase.auth

import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks

class FirebaseAuth private constructor() {
    @Volatile
    var currentUser: FirebaseUser? = null
        private set

    val uid: String? get() = currentUser?.uid

    fun signOut() {
        currentUser = null
    }

    /** Fails for a credential whose id token was not issued by GoogleSignIn in this process. */
    fun signInWithCredential(credential: AuthCredential): Task<AuthResult> {
        val account = GoogleSignInAccount.forIdToken(credential.idToken)
            ?: return Tasks.forException(Exception("invalid credential"))
        val user = FirebaseUser(account.id, account.email, account.displayName, account.photoUrl)
        currentUser = user
        return Tasks.forResult(AuthResult(user))
    }

    companion object {
        /**
         * Built without a FirebaseApp; the public getInstance throws if Firebase was never
         * initialized.
         */
        private val instance = FirebaseAuth()

        @JvmStatic
        fun getInstance(): FirebaseAuth = instance
    }
}
