// Stand-in for a Firebase user: the signed-in Google account's profile.
package com.google.firebase.auth

import android.net.Uri

class FirebaseUser(val uid: String, val email: String?, val displayName: String?, val photoUrl: Uri?)
