/*
 * Writes OkHttp cookies through SerializableOkHttpCookies with Java serialization and reads them
 * back. A host-only cookie with path, expiry, secure and httpOnly must come back equal. A domain
 * cookie must keep its domain, its secure flag and its non-host-only state.
 */
package download.mp3.free.downloader.music.api.freemp3

import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.ObjectInputStream
import java.io.ObjectOutputStream
import okhttp3.Cookie
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SerializableOkHttpCookiesTest {
    /**
     * Serializes to an in-memory byte array and reads it straight back; the !! fails the test if
     * the restored wrapper yields no cookie.
     */
    private fun roundTrip(c: Cookie): Cookie {
        val bytes = ByteArrayOutputStream().also { ObjectOutputStream(it).use { o -> o.writeObject(SerializableOkHttpCookies(c)) } }
        return (ObjectInputStream(ByteArrayInputStream(bytes.toByteArray())).readObject() as SerializableOkHttpCookies).getClientCookies()!!
    }

    @Test
    fun cookiesSurviveJavaSerialization() {
        val host = Cookie.Builder().name("s").value("v1").hostOnlyDomain("example.com").path("/a")
            .expiresAt(4_000_000_000_000L).secure().httpOnly().build()
        assertEquals(host, roundTrip(host))
        val domain = Cookie.Builder().name("d").value("v2").domain("example.com").build()
        val back = roundTrip(domain)
        assertEquals(false, back.hostOnly)
        assertEquals(domain.domain, back.domain)
        assertEquals(domain.secure, back.secure)
    }
}
