package download.mp3.free.downloader.music.api.freemp3

import java.io.ObjectInputStream
import java.io.ObjectOutputStream
import java.io.Serializable

import okhttp3.Cookie

class SerializableOkHttpCookies(cookies: Cookie) : Serializable {
    private var clientCookies: Cookie? = null

    init {
        clientCookies = cookies
    }

    fun getClientCookies(): Cookie? {
        return clientCookies
    }

    private fun writeObject(out: ObjectOutputStream) {
        if (clientCookies != null) {
            out.writeObject(clientCookies!!.name)
            out.writeObject(clientCookies!!.value)
            out.writeLong(clientCookies!!.expiresAt)
            out.writeObject(clientCookies!!.domain)
            out.writeObject(clientCookies!!.path)
            out.writeBoolean(clientCookies!!.secure)
            out.writeBoolean(clientCookies!!.httpOnly)
            out.writeBoolean(clientCookies!!.hostOnly)
            out.writeBoolean(clientCookies!!.persistent)
        }
    }

    private fun readObject(`object`: ObjectInputStream) {
        val name = `object`.readObject() as String
        val value = `object`.readObject() as String
        val expiresAt = `object`.readLong()
        val domain = `object`.readObject() as String
        val path = `object`.readObject() as String
        val secure = `object`.readBoolean()
        val httpOnly = `object`.readBoolean()
        val hostOnly = `object`.readBoolean()
        val persistent = `object`.readBoolean()
        var builder = Cookie.Builder().name(name).value(value)
        builder = if (persistent) builder.expiresAt(expiresAt) else builder
        builder = if (hostOnly) builder.hostOnlyDomain(domain) else builder.domain(domain)
        builder = builder.path(path)
        builder = if (secure) builder.secure() else builder
        builder = if (httpOnly) builder.httpOnly() else builder
        clientCookies = builder.build()
    }
}
