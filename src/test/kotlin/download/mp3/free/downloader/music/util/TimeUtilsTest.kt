/*
 * Checks TimeUtils.formatDuration on seconds. Under an hour it prints mm:ss, and from one hour up
 * to 99:59:59 it prints hh:mm:ss with two-digit fields; for example, 36125 seconds is 10 h 2 min 5
 * s. formatTwoDigits leaves a negative value unpadded.
 */
package download.mp3.free.downloader.music.util

import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class TimeUtilsTest {
    @Test
    fun durationsAreFormatted() {
        assertEquals("00:59", TimeUtils.formatDuration(59))
        assertEquals("59:59", TimeUtils.formatDuration(3599))
        assertEquals("01:00:00", TimeUtils.formatDuration(3600))
        assertEquals("10:02:05", TimeUtils.formatDuration(36125))
        assertEquals("99:59:59", TimeUtils.formatDuration(100 * 3600 - 1))
        // zero, negative and 100 hours or more give the (hidden) fallback text
        assertEquals(TimeUtils.formatDuration(0), TimeUtils.formatDuration(100 * 3600))
        assertEquals("-5", TimeUtils.formatTwoDigits(-5))
    }
}
