/*
 * Runs the whole app once under Robolectric with native graphics and lets two seconds of simulated
 * and real time pass. It then prints every visible text depth-first and renders the window's root
 * view into a PNG. Nothing is asserted; the output goes to standard out and the file.
 */
package vn.ixvavex.fancytext

import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.squareup.picasso.PicassoProvider
import java.io.File
import java.time.Duration
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

/**
 * The app's host: starts MainActivity as Android would, prints the texts on its screen and saves a
 * screenshot to target/screenshot.png.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AppHost {

    @Test
    fun start() {
        // Picasso's provider is registered under this authority before the activity is built,
        // ahead of any image load.
        Robolectric.setupContentProvider(PicassoProvider::class.java, "vn.ixvavex.fancytext.com.squareup.picasso")
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // Two seconds of the app's life: the main thread's clock and its background work both run
        repeat(20) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(100)
        }
        val root = activity.window.decorView
        printTexts(root)
        // The size comes from the laid-out decor view; createBitmap throws if either side is zero.
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        File("target/screenshot.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }

    /**
     * Only texts that are shown and non-empty are printed, in child order, with parents before
     * their children.
     */
    private fun printTexts(view: View) {
        if (view is TextView && view.isShown && view.text.isNotEmpty()) println(view.text)
        if (view is ViewGroup) for (i in 0 until view.childCount) printTexts(view.getChildAt(i))
    }
}
