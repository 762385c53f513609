/*
 * Checks SPUtil's defaults and null handling. A missing int reads -1 with a context and 0 without
 * one, and a put with a null context does not throw. Ints, strings and booleans read back what was
 * put.
 */
package download.mp3.free.downloader.music.util

import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class SPUtilTest {
    @Test
    fun defaultsAndNullContext() {
        val ctx = RuntimeEnvironment.getApplication()
        assertEquals(-1, SPUtil.getInt(ctx, "p", "n"))
        assertEquals(0, SPUtil.getInt(null, "p", "n"))
        SPUtil.putInt(null, "p", "n", 3)
        SPUtil.putInt(ctx, "p", "n", 3)
        SPUtil.putString(ctx, "p", "s", "v")
        SPUtil.putBoolean(ctx, "p", "b", true)
        assertEquals(3, SPUtil.getInt(ctx, "p", "n"))
        assertEquals("v", SPUtil.getString(ctx, "p", "s"))
        assertEquals(true, SPUtil.getBoolean(ctx, "p", "b"))
        assertEquals("", SPUtil.getString(ctx, "other", "s"))
    }
}
