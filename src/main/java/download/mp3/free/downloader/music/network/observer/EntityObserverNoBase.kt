package download.mp3.free.downloader.music.network.observer

import android.content.Context

import download.mp3.free.downloader.music.StringFog

import io.reactivex.disposables.Disposable

abstract class EntityObserverNoBase<T : Any>(context: Context, progressMessage: String) :
    BaseObserver<T>(context, progressMessage) {

    override fun onFailure(code: Int, message: String) {
        handleResult(null, message, code, false)
    }

    override fun onSuccess(data: T) {
        handleResult(data, StringFog.decrypt("", ""), 100000, true)
    }

    override fun onNext(value: T) {
        super.onNext(value)
    }

    override fun onSubscribe(disposable: Disposable) {
        super.onSubscribe(disposable)
    }

    abstract fun handleResult(entity: T?, message: String, code: Int, isSuccess: Boolean)
}
