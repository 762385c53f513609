package download.mp3.free.downloader.music.referrer

import download.mp3.free.downloader.music.online.BaseBean

/**
 * The referrer part of the remote config (ConfigBean.referrer); nothing reads its members yet.
 */
class ReferrerStream : BaseBean()
