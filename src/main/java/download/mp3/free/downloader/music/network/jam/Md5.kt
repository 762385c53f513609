package download.mp3.free.downloader.music.network.jam

import download.mp3.free.downloader.music.StringFog
import java.nio.charset.StandardCharsets
import java.security.MessageDigest

/**
 * 计算 MD5 摘要。
 */
object Md5 {
    private val salt: String =
        StringFog.decrypt("jUTD9rlJa8E=\n", "wAD2qcw9Aq0=\n")

    /**
     * 返回内容的 MD5 hex 值；出错时返回空字符串。
     * @param content      需要摘要的内容
     */
    fun md5(content: String): String {
        // Any exception yields an empty string, so callers must treat "" as failure.
        return try {
            val digest = MessageDigest.getInstance(StringFog.decrypt("rIt2\n", "4c9Dy329LFM=\n"))
            digest.reset()
            digest.update((content).toByteArray(StandardCharsets.UTF_8))

            // Each byte becomes exactly two hex digits, high nibble first, so a 16-byte digest
            // gives 32 lowercase characters. For example, 0x0A gives "0a".
            val sb = StringBuilder()
            for (b in digest.digest()) {
                sb.append(Integer.toHexString(b.toInt() ushr 4 and 0x0F))
                sb.append(Integer.toHexString(b.toInt() and 0x0F))
            }
            sb.toString()
        } catch (e: Exception) {
            ""
        }
    }
}
