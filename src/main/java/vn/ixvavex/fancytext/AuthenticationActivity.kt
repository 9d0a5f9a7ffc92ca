package vn.ixvavex.fancytext

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Toast
import app.ui.BaseActivity
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.GoogleAuthProvider

/**
 * Google sign-in, then the Firebase user; a signed-in user's collection is synchronised.
 */
class AuthenticationActivity : BaseActivity() {

    companion object {
        const val RC_SIGN_IN = 9001
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_authentication)
        findViewById<View>(R.id.btnSignIn).setOnClickListener {
            val options = GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN).requestEmail().build()
            startActivityForResult(GoogleSignIn.getClient(this, options).signInIntent, RC_SIGN_IN)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode != RC_SIGN_IN) return
        val task = GoogleSignIn.getSignedInAccountFromIntent(data)
        if (!task.isSuccessful) {
            Toast.makeText(this, R.string.sign_in_failed, Toast.LENGTH_SHORT).show()
            return
        }
        findViewById<View>(R.id.progress).visibility = View.VISIBLE
        val credential = GoogleAuthProvider.getCredential(task.result.idToken, null)
        FirebaseAuth.getInstance().signInWithCredential(credential).addOnCompleteListener(this) {
            findViewById<View>(R.id.progress).visibility = View.GONE
            if (it.isSuccessful) {
                startService(Intent(this, SyncService::class.java).setAction("action_sync_collections"))
                finish()
            } else {
                Toast.makeText(this, R.string.sign_in_failed, Toast.LENGTH_SHORT).show()
            }
        }
    }
}
