// Replacement for the SimpleRatingBar library view: Android's own RatingBar does the drawing and the touch handling;
// this class only adds the library's listener type.
package com.iarcuschin.simpleratingbar;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RatingBar;

public class SimpleRatingBar extends RatingBar {

    public interface OnRatingBarChangeListener {
        void onRatingChanged(SimpleRatingBar bar, float rating, boolean fromUser);
    }

    public SimpleRatingBar(Context context) {
        super(context);
    }

    public SimpleRatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnRatingBarChangeListener(OnRatingBarChangeListener listener) {
        if (listener == null) {
            setOnRatingBarChangeListener((RatingBar.OnRatingBarChangeListener) null);
        } else {
            setOnRatingBarChangeListener((RatingBar.OnRatingBarChangeListener)
                    (bar, rating, fromUser) -> listener.onRatingChanged(this, rating, fromUser));
        }
    }
}
