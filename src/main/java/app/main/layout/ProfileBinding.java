/*
 * Gives typed access to an account screen: an avatar, login, logout and email labels, a login
 * description, and four rows for feedback, privacy, rating and sharing. bind looks up every child
 * of the LinearLayout root once and hands them to the constructor, which keeps the views callers
 * use in final fields. getRoot returns that root, and the fields stay tied to that one view tree.
 */
package app.main.layout;

import android.view.View;
import vn.ixvavex.fancytext.R;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import de.hdodenhof.circleimageview.CircleImageView;

public final class ProfileBinding {
    public final LinearLayout rootView;

    public final CircleImageView imvAvatar;

    public final ConstraintLayout lnFeedback;

    public final ConstraintLayout lnPrivacy;

    public final ConstraintLayout lnRating;

    public final ConstraintLayout lnShareApp;

    public final TextView loginDescription;

    public final TextView tvEmail;

    public final TextView tvLogin;

    public final TextView tvLogout;

    /**
     * Parameter names do not match the fields, and assignment is by position only. header becomes
     * lnFeedback, body becomes lnPrivacy, footer becomes lnRating and actions becomes lnShareApp.
     * nameText becomes loginDescription, titleText becomes tvEmail, subtitleText becomes tvLogin
     * and statusText becomes tvLogout.
     */
    public ProfileBinding(LinearLayout rootView,
            ImageView coverImage,
            CircleImageView avatar,
            ConstraintLayout header,
            ConstraintLayout body,
            ConstraintLayout footer,
            ConstraintLayout actions,
            TextView nameText,
            ImageView firstIcon,
            ImageView secondIcon,
            ImageView thirdIcon,
            TextView firstLabel,
            TextView titleText,
            TextView secondLabel,
            TextView subtitleText,
            TextView statusText,
            TextView thirdLabel,
            TextView fourthLabel,
            TextView fifthLabel) {
        this.rootView = rootView;
        this.imvAvatar = avatar;
        this.lnFeedback = header;
        this.lnPrivacy = body;
        this.lnRating = footer;
        this.lnShareApp = actions;
        this.loginDescription = nameText;
        this.tvEmail = titleText;
        this.tvLogin = subtitleText;
        this.tvLogout = statusText;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * The eighteen lookups must follow the constructor order. For example, R.id.tvEmail, the
     * twelfth lookup, fills titleText and so tvEmail. Because findViewById is generic, its result
     * is cast to each parameter type at the call. A view of another type at R.id.imvAvatar
     * therefore throws ClassCastException, while a missing id yields null.
     */
    public static ProfileBinding bind(View rootView) {
        return new ProfileBinding((LinearLayout) rootView,
                rootView.findViewById(R.id.imgCover),
                rootView.findViewById(R.id.imvAvatar),
                rootView.findViewById(R.id.lnFeedback),
                rootView.findViewById(R.id.lnPrivacy),
                rootView.findViewById(R.id.lnRating),
                rootView.findViewById(R.id.lnShareApp),
                rootView.findViewById(R.id.loginDescription),
                rootView.findViewById(R.id.nextFeedback),
                rootView.findViewById(R.id.nextPrivacy),
                rootView.findViewById(R.id.nextShareApp),
                rootView.findViewById(R.id.tvAbout),
                rootView.findViewById(R.id.tvEmail),
                rootView.findViewById(R.id.tvFeedback),
                rootView.findViewById(R.id.tvLogin),
                rootView.findViewById(R.id.tvLogout),
                rootView.findViewById(R.id.tvPrivacy),
                rootView.findViewById(R.id.tvRating),
                rootView.findViewById(R.id.tvShareApp));
    }
}
