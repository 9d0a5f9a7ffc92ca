/*
 * Shows the settings screen and keeps its account section in step with the Firebase sign-in state.
 * onCreateView assigns the lateinit binding, so updateUi must not run before it. onViewCreated
 * attaches SettingsClickListener for actions 0 to 3. onResume calls updateUi each time the
 * fragment returns, which includes coming back from the sign-in screen that SettingsAuthListener
 * opens. updateUi also installs that auth listener on the login or logout view.
 */
package app.ui

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import app.main.layout.ProfileBinding as FragmentSettingsBinding
import com.google.firebase.auth.FirebaseAuth
import com.squareup.picasso.Picasso
import vn.ixvavex.fancytext.R

/**
 * The settings fragment with the rating, feedback, privacy policy, sharing and account entries
 */
class SettingsFragment : Fragment() {
    companion object {
        const val initialIndex = 0
    }

    /**
     * The UI components
     */
    lateinit var binding: FragmentSettingsBinding

    /**
     * Creates UI
     *
     * @param inflater The inflater
     * @param container The container to inflate UI into
     * @param savedInstanceState The saved state of this [Fragment]
     *
     * @return The created view
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment manager adds the returned root to the
        // container itself.
        binding = FragmentSettingsBinding.bind(
            inflater.inflate(
                R.layout.fragment_settings,
                container,
                false
            )
        )

        return binding.root
    }

    override fun onResume() {
        super.onResume()
        updateUi()
    }

    /**
     * Registers click listeners and initiates UI state
     *
     * @param view The created view
     * @param savedInstanceState The saved state of this [Fragment]
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The rating entry is made visible only while "is_rating_submitted" in the private "PREF"
        // preferences is false. The default is false, so a fresh install shows it.
        if (
            !requireContext().getSharedPreferences("PREF", Context.MODE_PRIVATE)
                .getBoolean("is_rating_submitted", false)
        ) {
            binding.lnRating.apply {
                visibility = View.VISIBLE
                // this@SettingsFragment is required because inside apply, `this` is the rating
                // view.
                setOnClickListener(SettingsClickListener(0, this@SettingsFragment))
            }
        }
        binding.lnFeedback.setOnClickListener(SettingsClickListener(1, this))
        binding.lnPrivacy.setOnClickListener(SettingsClickListener(2, this))
        binding.lnShareApp.setOnClickListener(SettingsClickListener(3, this))
    }

    /**
     * Updates UI to match with authenticated user's credentials
     */
    fun updateUi() {
        // currentUser is null when nobody is signed in, which selects the run branch below.
        val user = FirebaseAuth.getInstance().currentUser
        user?.apply {
            // The avatar is loaded only for a non-empty photo URL, with the gray placeholder shown
            // while it loads. Otherwise imvAvatar keeps whatever image it already had.
            photoUrl?.let {
                if (it.toString().isNotEmpty()) {
                    Picasso
                        .get()
                        .load(it)
                        .placeholder(R.mipmap.default_profile_picture_gray)
                        .into(binding.imvAvatar)
                }
            }
            // An empty or null email leaves tvEmail's earlier text in place, yet the view is still
            // made visible below.
            email?.let {
                if (it.isNotEmpty()) {
                    binding.tvEmail.apply {
                        text = it
                    }
                }
            }
            binding.apply {
                tvEmail.visibility = View.VISIBLE
                tvLogin.visibility = View.GONE
                tvLogout.apply {
                    visibility = View.VISIBLE
                    // Each call replaces the previous click listener, so repeated updateUi calls
                    // never stack listeners.
                    setOnClickListener(SettingsAuthListener(0, this@SettingsFragment))
                }
                loginDescription.visibility = View.GONE
            }
        } ?: run {
            binding.apply {
                tvEmail.visibility = View.GONE
                tvLogin.visibility = View.VISIBLE
                tvLogout.visibility = View.GONE
                loginDescription.visibility = View.VISIBLE
                // The default picture is loaded through Picasso rather than set directly, which
                // replaces any avatar loaded earlier.
                Picasso
                    .get()
                    .load(R.mipmap.default_profile_picture_gray)
                    .into(imvAvatar)
            }
            // Action 1 only opens the sign-in screen, without signing out first.
            binding.tvLogin.setOnClickListener(
                SettingsAuthListener(
                    1,
                    this@SettingsFragment
                )
            )
        }
    }
}
