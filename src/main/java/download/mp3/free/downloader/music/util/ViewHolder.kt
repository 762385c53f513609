package download.mp3.free.downloader.music.util

import android.util.SparseArray
import android.view.View

object ViewHolder {
    fun <T : View> findView(view: View, id: Int): T {
        var sparseArray = view.tag as SparseArray<View>?
        if (sparseArray == null) {
            sparseArray = SparseArray()
            view.tag = sparseArray
        }
        var child = sparseArray[id]
        if (child == null) {
            child = view.findViewById<T>(id)
            sparseArray.put(id, child)
        }
        return child as T
    }
}
