package download.mp3.free.downloader.music.util

import android.content.ContentResolver
import android.content.ContentValues
import android.net.Uri
import android.os.Environment
import android.provider.MediaStore
import android.text.TextUtils

import download.mp3.free.downloader.music.App
import download.mp3.free.downloader.music.StringFog
import download.mp3.free.downloader.music.save.FileDownloadHelper

import java.io.BufferedReader
import java.io.File
import java.io.FileOutputStream
import java.io.FileReader
import java.io.IOException
import java.text.DecimalFormat
import java.util.Date

import okio.buffer
import okio.sink
import okio.source

object FileUtil {
    private var baseDirPath: String? = null
    private var lastDirPath: String? = null
    private val externalRootPath: String?
        get() {
            return if (isExternalStorageMounted) Environment.getExternalStorageDirectory()
                .toString() + File.separator else null
        }
    private val musicDirPath: String
        get() {
            val file = File(externalRootPath + StringFog.decrypt("", ""))
            if (!file.exists()) {
                file.mkdirs()
            }
            baseDirPath = StringBuilder().append(file.toString()).append(File.separator).toString()
            return baseDirPath as String
        }
    private val isExternalStorageMounted: Boolean
        get() {
            return Environment.getExternalStorageState() == StringFog.decrypt("", "")
        }

    fun getDirPath(filePath: String): String? {
        if (externalRootPath == null) {
            return null
        }
        val file = File(musicDirPath + filePath)
        if (!file.exists()) {
            file.mkdirs()
        }
        lastDirPath = StringBuilder().append(file.toString()).append(File.separator).toString()
        return lastDirPath
    }

    fun saveFile(from: File): Uri? {
        return saveToMediaStore(from, from.name, null)
    }

    fun saveToMediaStore(from: File, fileName: String, parentName: String?): Uri? {
        var parentName = parentName
        return try {
            if (TextUtils.isEmpty(parentName)) {
                parentName = FileDownloadHelper.getSaveFolderName()
            }
            val contentResolver: ContentResolver = App.getContext()!!.getContentResolver()
            val contentUri = MediaStore.Audio.Media.getContentUri(StringFog.decrypt("", ""))
            val contentValues = ContentValues()
            contentValues.put(StringFog.decrypt("", ""), fileName)
            contentValues.put(
                StringFog.decrypt("", ""),
                StringFog.decrypt("", "") + parentName
            )
            var insert = contentResolver.insert(contentUri, contentValues)
            if (insert == null) {
                contentValues.clear()
                contentValues.put(
                    StringFog.decrypt("", ""),
                    "(" + Date().time.toString() + ")" + fileName
                )
                contentValues.put(
                    StringFog.decrypt("", ""),
                    StringFog.decrypt("", "") + parentName
                )
                insert = contentResolver.insert(contentUri, contentValues)
            }
            val buffer = from.source().buffer()
            val outputResolver: ContentResolver = App.getContext()!!.getContentResolver()
            val openFileDescriptor =
                outputResolver.openFileDescriptor(insert!!, StringFog.decrypt("", ""))
            val fileDescriptor = openFileDescriptor!!.fileDescriptor

            val bufferedSink = FileOutputStream(fileDescriptor).sink().buffer()
            try {
                bufferedSink.writeAll(buffer)
            } finally {
                bufferedSink.close()
                buffer.close()
                openFileDescriptor.close()
            }
            from.delete()
            insert
        } catch (e: Throwable) {
            null
        }
    }

    fun readFile(filePath: String?): String? {
        val file = File(filePath)
        if (!file.exists() || !file.isFile) {
            return null
        }
        val stringBuilder = StringBuilder()
        var bufferedReader: BufferedReader? = null
        try {
            val reader = BufferedReader(FileReader(file))
            bufferedReader = reader
            while (true) {
                val readLine = reader.readLine()
                if (readLine != null) {
                    stringBuilder.append(readLine)
                    stringBuilder.append("\n")
                } else {
                    reader.close()
                    return stringBuilder.toString()
                }
            }
        } catch (e: IOException) {
            e.printStackTrace()
        } finally {
            try {
                if (bufferedReader != null) {
                    bufferedReader.close()
                }
            } catch (e: IOException) {
                e.printStackTrace()
            }
        }
        return stringBuilder.toString()
    }

    fun formatFileSize(size: Long): String {
        val stringBuffer = StringBuffer()
        val decimalFormat = DecimalFormat(StringFog.decrypt("", ""))
        if (size >= 1073741824) {
            stringBuffer.append(decimalFormat.format((size.toDouble() / 1.073741824E9)))
            stringBuffer.append(StringFog.decrypt("", ""))
        } else if (size >= 1048576) {
            stringBuffer.append(decimalFormat.format((size.toDouble() / 1048576.0)))
            stringBuffer.append(StringFog.decrypt("", ""))
        } else if (size >= 1024) {
            stringBuffer.append(decimalFormat.format((size.toDouble() / 1024.0)))
            stringBuffer.append(StringFog.decrypt("", ""))
        } else if (size < 1024) {
            if (size <= 0) {
                stringBuffer.append(StringFog.decrypt("", ""))
            } else {
                stringBuffer.append(size.toInt())
                stringBuffer.append(StringFog.decrypt("", ""))
            }
        }
        return stringBuffer.toString()
    }
}
