package app.main.layout;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * avatar is a CircleImageView from the circleimageview library.
 */
public final class ProfileBinding {
    public final LinearLayout rootView;

    public final CircleImageView avatar;

    public final ConstraintLayout header;

    public final ConstraintLayout body;

    public final ConstraintLayout footer;

    public final ConstraintLayout actions;

    public final TextView nameText;

    public final TextView titleText;

    public final TextView subtitleText;

    public final TextView statusText;

    /**
     * Of nineteen arguments only ten are kept; coverImage, the three icons and the five numbered
     * labels are accepted but never stored, yet all stay positional.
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
        this.avatar = avatar;
        this.header = header;
        this.body = body;
        this.footer = footer;
        this.actions = actions;
        this.nameText = nameText;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.statusText = statusText;
    }

}
