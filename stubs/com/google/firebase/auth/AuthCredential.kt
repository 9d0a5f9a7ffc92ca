// Stand-in for a Firebase auth credential: carries the Google tokens it was made from.
package com.google.firebase.auth

class AuthCredential internal constructor(val idToken: String?, val accessToken: String?)
