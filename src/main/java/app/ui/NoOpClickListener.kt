package app.ui

import android.view.View

/**
 * Click listener that does nothing.
 */
class NoOpClickListener : View.OnClickListener {
    override fun onClick(v: View) = Unit

    companion object {
        /**
         * The listener is stateless, so one shared instance serves every view.
         */
        val instance: View.OnClickListener = NoOpClickListener()
    }
}
