package download.mp3.free.downloader.music.common.securitysp

import android.annotation.SuppressLint
import android.content.Context
import android.os.Build
import android.provider.Settings
import android.text.TextUtils
import android.util.Base64
import com.example.encrypt.JiaMi
import download.mp3.free.downloader.music.StringFog
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import javax.crypto.Cipher
import javax.crypto.spec.SecretKeySpec

class EncryptUtil private constructor(private val context: Context) {
    // The key is the first 16 hex characters of the hashed device identifier
    private val key: String by lazy { digest(getDeviceId(context).toString() + "")!!.substring(0, 16) }
    private fun digest(msg: String?): String? {
        if (msg.isNullOrEmpty()) return null
        try {
            val digest = MessageDigest.getInstance(JiaMi.DIGEST_ALGORITHM)
            digest.update(msg.toByteArray())
            val bytes = digest.digest()
            val sb = StringBuilder()
            bytes.forEach {
                val intValue = it.toInt() and 0xff
                val hex = Integer.toHexString(intValue)
                if (hex.length == 1) {
                    sb.append('0')
                }
                sb.append(hex)
            }
            return sb.toString()
        } catch (e: NoSuchAlgorithmException) {
            e.printStackTrace()
            return null
        }
    }

    @SuppressLint("HardwareIds")
    private fun getDeviceId(context: Context): String {
        return try {
            val clazz = Build::class.java
            val field = clazz.getField(StringFog.decrypt("", ""))
            val device = field.get(null) as String
            if (TextUtils.isEmpty(device)) return Settings.Secure.getString(context.contentResolver,
                    StringFog.decrypt("", ""))
            device
        } catch (e: Exception) {
            Settings.Secure.getString(context.contentResolver,
                    StringFog.decrypt("", ""))
        }
    }

    fun encrypt(data: String?): String? {
        return try {
            val cipher: Cipher = Cipher.getInstance(JiaMi.CIPHER_TRANSFORMATION)
            val secretKeySpec = SecretKeySpec(key.toByteArray(), JiaMi.KEY_ALGORITHM)
            cipher.init(Cipher.ENCRYPT_MODE, secretKeySpec)
            Base64.encodeToString(cipher.doFinal(data!!.toByteArray()),
                    Base64.NO_WRAP)
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    fun decrypt(rawData: String?): String? {
        return try {
            val rawBytes = Base64.decode(rawData, Base64.NO_WRAP)
            val cipher: Cipher = Cipher.getInstance(StringFog.decrypt("", ""))
            val secretKeySpec: SecretKeySpec = SecretKeySpec(key.toByteArray(),
                    StringFog.decrypt("", ""))
            cipher.init(Cipher.DECRYPT_MODE, secretKeySpec)
            val result = cipher.doFinal(rawBytes)
            String(result)
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    companion object {
        private var instance: EncryptUtil? = null

        fun getInstance(context: Context): EncryptUtil? {
            if (instance == null) {
                synchronized(EncryptUtil::class.java) {
                    if (instance == null) {
                        instance = EncryptUtil(context)
                    }
                }
            }
            return instance
        }
    }
}
