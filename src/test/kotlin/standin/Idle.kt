package standin

import android.os.Looper
import org.robolectric.Shadows.shadowOf

/** Runs the main looper until [done] holds (work posted from other threads), at most 10 s. */
fun idleUntil(done: () -> Boolean) {
    // On timeout it returns without failing, so callers must assert the condition themselves.
    val end = System.currentTimeMillis() + 10_000
    while (!done() && System.currentTimeMillis() < end) {
        Thread.sleep(10)
        shadowOf(Looper.getMainLooper()).idle()
    }
}
