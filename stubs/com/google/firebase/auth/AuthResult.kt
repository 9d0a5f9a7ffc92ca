// Stand-in for a Firebase sign-in result.
package com.google.firebase.auth

class AuthResult(val user: FirebaseUser)
