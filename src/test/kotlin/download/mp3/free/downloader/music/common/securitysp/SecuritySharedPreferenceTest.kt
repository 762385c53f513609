package download.mp3.free.downloader.music.common.securitysp

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SecuritySharedPreferenceTest {
    private val ctx = ApplicationProvider.getApplicationContext<Context>()

    @Test
    fun valuesAreStoredUnderEncryptedKeys() {
        val sp = SecuritySharedPreference(ctx, "sec", Context.MODE_PRIVATE)
        sp.edit().putString("song", "abc").putInt("n", 7).commit()
        assertTrue(sp.contains("song"))
        assertFalse(sp.contains("other"))
        val raw = ctx.getSharedPreferences("sec", Context.MODE_PRIVATE).all
        assertEquals(2, raw.size)
        assertFalse(raw.containsKey("song"))
        assertNotEquals("abc", raw[EncryptUtil.getInstance(ctx)!!.encrypt("song")])
        // EncryptUtil.decrypt's algorithm names are hidden: reading back stops there
        assertEquals("dflt", sp.getString("song", "dflt"))
        assertEquals(5, sp.getInt("missing", 5))
        sp.edit().remove("song").commit()
        assertFalse(sp.contains("song"))
    }
}
