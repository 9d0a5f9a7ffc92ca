// Stand-in for Firebase's Google auth provider: a credential is the Google id token (and access token) it was made from.
package com.google.firebase.auth

object GoogleAuthProvider {
    @JvmStatic
    fun getCredential(idToken: String?, accessToken: String?): AuthCredential = AuthCredential(idToken, accessToken)
}
