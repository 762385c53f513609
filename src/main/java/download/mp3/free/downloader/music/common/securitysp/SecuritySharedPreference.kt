package download.mp3.free.downloader.music.common.securitysp

import android.content.Context
import android.content.SharedPreferences
import android.preference.PreferenceManager
import android.text.TextUtils

class SecuritySharedPreference(private val context: Context, name: String?, mode: Int) : SharedPreferences {
    private fun encryptWith(name: String?): String? {
        val encryptUtil = EncryptUtil.getInstance(context)
        return encryptUtil!!.encrypt(name)
    }

    private fun decryptWith(name: String?): String? {
        val encryptUtil = EncryptUtil.getInstance(context)
        return encryptUtil!!.decrypt(name)
    }

    override fun edit(): SecurityEditor {
        return SecurityEditor()
    }

    override fun contains(key: String): Boolean {
        return delegate.contains(encryptWith(key))
    }

    override fun getAll(): Map<String, *>? {
        val all = delegate.all
        val map = HashMap<String, Any>()
        for ((key, value) in all) {
            val plainKey = decryptWith(key)
            if (value != null && plainKey != null) {
                map[plainKey] = if (value is Set<*>) value.map { decryptWith(it as String) }.toSet() else decryptWith(value.toString()) ?: continue
            }
        }
        return map

    }

    override fun getBoolean(key: String, defValue: Boolean): Boolean {
        var value: String? = delegate.getString(encryptWith(key), null)
                ?: return defValue
        value = decryptWith(value)
        return java.lang.Boolean.parseBoolean(value)
    }

    override fun getFloat(key: String, defValue: Float): Float {
        var value: String? = delegate.getString(encryptWith(key), null)
                ?: return defValue
        value = decryptWith(value)
        return value!!.toFloat()
    }

    override fun getInt(key: String, defValue: Int): Int {
        var value: String? = delegate.getString(encryptWith(key), null)
                ?: return defValue
        value = decryptWith(value)
        return Integer.parseInt(value!!)
    }

    override fun getLong(key: String, defValue: Long): Long {
        var value: String? = delegate.getString(encryptWith(key), null)
                ?: return defValue
        value = decryptWith(value)
        return value!!.toLong()
    }

    override fun getString(key: String, defValue: String?): String? {
        var value = delegate.getString(encryptWith(key), null)
        if (value != null) {
            value = decryptWith(value)
            if (value != null) {
                return value
            }
        }
        return defValue
    }

    override fun getStringSet(key: String, defValues: Set<String>?): Set<String>? {
        var values = delegate.getStringSet(encryptWith(key), null)
        if (values == null) {
            return defValues
        }
        val result: MutableSet<String> = HashSet()
        for (value in values) {
            val decryptValue = decryptWith(value)
            result.add(decryptValue!!)
        }
        return result
    }

    override fun registerOnSharedPreferenceChangeListener(listener: SharedPreferences.OnSharedPreferenceChangeListener) {
        delegate.registerOnSharedPreferenceChangeListener(listener)
    }

    override fun unregisterOnSharedPreferenceChangeListener(listener: SharedPreferences.OnSharedPreferenceChangeListener) {
        delegate.unregisterOnSharedPreferenceChangeListener(listener)
    }

    inner class SecurityEditor : SharedPreferences.Editor {
        private val editor: SharedPreferences.Editor = delegate.edit()
        override fun putString(key: String, value: String?): SharedPreferences.Editor {
            editor.putString(encryptWith(key), encryptWith(value))
            return this
        }

        override fun putStringSet(key: String, values: Set<String>?): SharedPreferences.Editor {
            val result: MutableSet<String?> = HashSet()
            for (value in values!!) {
                result.add(encryptWith(value))
            }
            editor.putStringSet(encryptWith(key), result)
            return this
        }

        override fun putInt(key: String, value: Int): SharedPreferences.Editor {
            editor.putString(encryptWith(key), encryptWith(value.toString()))
            return this
        }

        override fun putLong(key: String, value: Long): SharedPreferences.Editor {
            editor.putString(encryptWith(key), encryptWith(value.toString()))
            return this
        }

        override fun putFloat(key: String, value: Float): SharedPreferences.Editor {
            editor.putString(encryptWith(key), encryptWith(value.toString()))
            return this
        }

        override fun putBoolean(key: String, value: Boolean): SharedPreferences.Editor {
            editor.putString(encryptWith(key), encryptWith(value.toString()))
            return this
        }

        override fun remove(key: String): SharedPreferences.Editor {
            editor.remove(encryptWith(key))
            return this
        }

        override fun clear(): SharedPreferences.Editor {
            editor.clear()
            return this
        }

        override fun commit(): Boolean {
            return editor.commit()
        }

        override fun apply() {
            editor.apply()
        }

    }

    companion object {
        private val TAG = SecuritySharedPreference::class.java.name
    }

    private val delegate: SharedPreferences = if (TextUtils.isEmpty(name)) {
        PreferenceManager.getDefaultSharedPreferences(context)
    } else {
        context.getSharedPreferences(name, mode)
    }

}
