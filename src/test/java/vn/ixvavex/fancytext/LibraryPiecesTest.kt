/*
 * Exercises three library pieces directly: the custom tabs service proxy writing its calls into a
 * Binder, the per-thread event loop holder, and the empty state's text.
 */
package vn.ixvavex.fancytext

import android.os.Binder
import android.os.Parcel
import browser.customtabs.ICustomTabsService
import coroutines.core.EmptyState
import coroutines.core.EventLoopHolder
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class LibraryPiecesTest {

    /** A service end that records each call and answers true. */
    private class RecordingBinder : Binder() {
        val calls = mutableListOf<Pair<Int, Long>>()

        override fun onTransact(code: Int, data: Parcel, reply: Parcel?, flags: Int): Boolean {
            // Fails the call if the proxy wrote a different interface token.
            data.enforceInterface("android.support.customtabs.ICustomTabsService")
            // Only code 2 carries a long here, so only its long is read; other codes record 0.
            calls += code to if (code == 2) data.readLong() else 0L
            reply!!.writeNoException()
            // Each proxy call reads this written 1 back as true.
            reply.writeInt(1)
            return true
        }
    }

    @Test
    fun customTabsProxySendsItsCallsOverTheBinder() {
        val binder = RecordingBinder()
        val proxy = ICustomTabsService.Stub.Proxy(binder)
        assertTrue(proxy.warmup(7L))
        assertTrue(proxy.newSession(null))
        // warmup(7) arrives as code 2 carrying 7; newSession arrives as code 3.
        assertEquals(listOf(2 to 7L, 3 to 0L), binder.calls)
        assertSame(binder, proxy.asBinder())
    }

    @Test
    fun eventLoopHolderKeepsOneLoopPerThread() {
        val here = EventLoopHolder.currentEventLoop()
        assertSame(here, EventLoopHolder.currentEventLoop())
        var there: Any? = null
        // join() makes the other thread's loop visible before the comparison.
        Thread { there = EventLoopHolder.currentEventLoop() }.apply { start(); join() }
        assertNotSame(here, there)
    }

    @Test
    fun emptyStateText() {
        assertEquals("Empty{Active}", EmptyState(true).toString())
        assertEquals("Empty{New}", EmptyState(false).toString())
    }
}
