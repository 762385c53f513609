/*
 * Defines MediaStoreProvider, a content provider registered under the "media" authority that backs
 * each insert with a numbered file in the cache directory. It then tests FileUtil against that
 * store and the app's files directory. The tests cover size text checked on its numbers only,
 * line-by-line file reading, and saveFile. With a store installed, saveFile copies the file in and
 * deletes the source; with none, it returns null and keeps the source.
 */
package download.mp3.free.downloader.music.util

import android.content.ContentProvider
import android.content.ContentValues
import android.net.Uri
import android.os.ParcelFileDescriptor
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.io.File

/** The device's media store, which Robolectric lacks: each insert gets a file that openFile hands out. */
class MediaStoreProvider : ContentProvider() {
    /**
     * A file's position in this list is the id in the URI that insert returned.
     */
    val files = mutableListOf<File>()
    override fun onCreate() = true
    override fun insert(uri: Uri, values: ContentValues?): Uri {
        files += File(context!!.cacheDir, "media${files.size}")
        return Uri.parse("content://media/${files.size - 1}")
    }
    /**
     * Maps the URI's id back to its file, opened read-write and created if missing, so the caller
     * can write through the descriptor.
     */
    override fun openFile(uri: Uri, mode: String): ParcelFileDescriptor = ParcelFileDescriptor.open(
        files[uri.lastPathSegment!!.toInt()], ParcelFileDescriptor.MODE_READ_WRITE or ParcelFileDescriptor.MODE_CREATE)
    override fun query(u: Uri, p: Array<String>?, s: String?, a: Array<String>?, o: String?) = null
    override fun update(u: Uri, v: ContentValues?, s: String?, a: Array<String>?) = 0
    override fun delete(u: Uri, s: String?, a: Array<String>?) = 0
    override fun getType(uri: Uri) = null

    companion object {
        fun install(): MediaStoreProvider = Robolectric.buildContentProvider(MediaStoreProvider::class.java).create("media").get()
    }
}

@RunWith(RobolectricTestRunner::class)
class FileUtilTest {
    private fun file(bytes: ByteArray) =
        File(RuntimeEnvironment.getApplication().filesDir, "song.mp3").apply { writeBytes(bytes) }

    @Test
    fun sizeTextPicksTheUnitByThreshold() {
        // the unit suffixes are hidden strings, so only the numbers show
        assertEquals("", FileUtil.formatFileSize(0))
        // Below 1024 the plain count is shown. 1536 is 1.5 × 1024, 5 × 1048576 / 2 is 2.5 ×
        // 1048576, and 3 × 1073741824 prints as "3" with no decimals.
        assertEquals("1023", FileUtil.formatFileSize(1023))
        assertEquals("1.5", FileUtil.formatFileSize(1536))
        assertEquals("2.5", FileUtil.formatFileSize(5L * 1048576 / 2))
        assertEquals("3", FileUtil.formatFileSize(3L * 1073741824))
    }

    @Test
    fun readFileJoinsLinesAndMissingFileIsNull() {
        // Each line gets "\n" appended, the last one too, so "a\nb" reads back as "a\nb\n".
        assertEquals("a\nb\n", FileUtil.readFile(file("a\nb".toByteArray()).path))
        assertNull(FileUtil.readFile(File(RuntimeEnvironment.getApplication().filesDir, "none").path))
    }

    @Test
    fun saveFileMovesTheBytesIntoTheMediaStore() {
        val store = MediaStoreProvider.install()
        // 3000 bytes in a varying pattern, so a shifted or truncated copy would not match.
        val bytes = ByteArray(3000) { (it * 7).toByte() }
        val from = file(bytes)
        val uri = FileUtil.saveFile(from)!!
        assertArrayEquals(bytes, store.files[uri.lastPathSegment!!.toInt()].readBytes())
        assertTrue(!from.exists())
    }

    @Test
    fun saveFileKeepsTheFileWhenTheStoreCannotOpenIt() {
        val from = file(byteArrayOf(1, 2, 3))
        // No provider is installed in this test, so the store cannot be opened.
        assertNull(FileUtil.saveFile(from))
        assertTrue(from.exists())
    }
}
