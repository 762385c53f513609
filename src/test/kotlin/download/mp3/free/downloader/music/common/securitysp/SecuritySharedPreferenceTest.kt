package download.mp3.free.downloader.music.common.securitysp

import android.content.Context
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class SecuritySharedPreferenceTest {
    @Test
    fun readsTheNamedFileAndStopsAtTheHiddenKey() {
        val ctx = RuntimeEnvironment.getApplication()
        // commit writes synchronously, so the raw entry is already in the file when the wrapper
        // opens the same file name.
        ctx.getSharedPreferences("sec", Context.MODE_PRIVATE).edit().putInt("raw", 3).commit()
        val sp = SecuritySharedPreference(ctx, "sec", Context.MODE_PRIVATE)
        // getAll gives back plain names only: one that doesn't decrypt is left out
        assertEquals(emptyMap<String, Any>(), sp.all)
        // A key that was never written gives back the default set unchanged.
        assertEquals(setOf("d"), sp.getStringSet("x", setOf("d")))
        // The device-id setting name is hidden, so EncryptUtil has no key: encrypt gives null and
        // nothing written can be read back (EncryptUtil.kt:46-51)
        assertNull(EncryptUtil.getInstance(ctx)!!.encrypt("song"))
        sp.edit().putString("song", "abc").commit()
        assertEquals("dflt", sp.getString("song", "dflt"))
    }
}
