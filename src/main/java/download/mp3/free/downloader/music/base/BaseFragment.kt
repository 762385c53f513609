package download.mp3.free.downloader.music.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.trello.rxlifecycle2.components.support.RxFragment
import download.mp3.free.downloader.music.api.ApiService
import download.mp3.free.downloader.music.network.RetrofitManager

abstract class BaseFragment : RxFragment() {
    private var tag: String? = null

    val apiService: ApiService
        get() {
            val retrofitManager = RetrofitManager.getInstance()!!
            return retrofitManager.apiService!!
        }

    var rootView: View? = null
        private set
    protected val cache = LinkedHashMap<Any, Any>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        this.rootView = inflater.inflate(getLayoutId(), container, false)
        return rootView
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        tag = javaClass.simpleName
        initViews()
        initData()
    }

    protected abstract fun getLayoutId(): Int
    protected abstract fun initViews()
    protected abstract fun initData()

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

}
