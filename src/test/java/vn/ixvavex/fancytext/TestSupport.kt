/*
 * Helpers shared by the Robolectric tests: polling and idling the main looper, resetting the
 * database singleton, and opening the PREF prefs.
 */
package vn.ixvavex.fancytext

import android.content.Context
import android.os.Looper
import app.ui.DatabaseHelper
import java.time.Duration
import org.junit.Assert.assertTrue
import org.robolectric.Shadows.shadowOf

/** Runs the main looper until the condition holds; background work gets real time in between. */
fun idleUntil(condition: () -> Boolean) {
    // The condition is checked before each round, so one that is already true returns at once.
    // Each round advances the paused main looper's clock by 50 ms, then sleeps 20 ms of real time,
    // and the whole wait fails after five seconds.
    val end = System.currentTimeMillis() + 5000
    while (!condition()) {
        assertTrue("timed out", System.currentTimeMillis() < end)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        Thread.sleep(20)
    }
}

/** Lets posted and delayed main-thread work run, such as the splash and the typing delay. */
fun idleFor(millis: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis))

/** A fresh database: the helper is a process-wide singleton that would keep an earlier test's file. */
fun freshDatabase(context: Context): DatabaseHelper {
    // Clears the static field named instance so that getInstance builds a new helper.
    DatabaseHelper::class.java.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
    return DatabaseHelper.getInstance(context)
}

fun prefs(context: Context) = context.getSharedPreferences("PREF", Context.MODE_PRIVATE)
