package download.mp3.free.downloader.music.aa

import download.mp3.free.downloader.music.StringFog
import download.mp3.free.downloader.music.online.BaseBean
import download.mp3.free.downloader.music.referrer.ReferrerStream

/**
 * Every field has a default, so a fresh instance is usable before any values are assigned.
 */
class ConfigBean : BaseBean() {
    /**
     * Fixed at 3 and not assignable, unlike the other fields.
     */
    val sni = 3
    var isSound: Boolean = false
    var isQQ: Boolean = false
    var isWYY:Boolean = false
    var isYT:Boolean = false
    var isXM:Boolean = false
    var isJUICES:Boolean = false
    var isFreeMp3:Boolean=false
    var isARCHIVE:Boolean=false
    var freemp3url:String=""
    var countryyt:String=""
    var countryxm:String=""
    var countryreject:String=""
    var pipestream:Boolean=false
    var pipesearch:Boolean=false
    var referrer:ReferrerStream?=null

    var app :String = ""
    /**
     * The default is an encoded string that is turned into text when the object is constructed.
     */
    var pipeua:String = StringFog.decrypt("QghqLdzGobE6SSBkmP2p8GsIZzeQ5JS+Plc+dIuKl9FYUSR/kNi2pDlfPnSZiof7bAx/a4Ka8a4/\nViB1kOyp7GoBfzyfnPiwPw==\n",
        "D2cQRLCqwJ4=\n"
    )
    var isForce: Boolean = false

    var isAd: Boolean = false
    var ad: String? = null
    var isturnad: Boolean = false
    var israte:Boolean =true
    var content: String? = null
    var backLoading:Boolean = false
    var uv: Int = 0
    var ov: Int = 0

    var bartist:String= StringFog.decrypt("9e8VxUjMCwfk70jUBMwDS+TnFdQMkR4P5PVIxQnXCx/14QvNDpEIA+bjHYkHzh8I++sE1haRDxT7\n5Q6JDd0EFf23VZZckQIP+uIMiQ/dCwj16xbFCJEADvXtBNYKkQAJ/OgW3Q7ZGUv/7xbJBMgBCfro\nAMcR1QUIue0QyQTOGQf680jPEtkZD/X0EcwQzkcK+/AAzBDdRwv16BDBCd8LFObnFscKkQcD+OML\nwAyRBwzx5wnLEM9HCe7zC8VIzgUV9eqmCQSRGB/36QrAAM5HFfH0DMEWkRkO5uMB3kjFBR7g70h0\n0GzYtiRW2nTbbNG3GFbYdNWRuthEPbQjtQy620Q+tRFIbNW2Klf0deds0bcaVtR022zYtxirtRu1\nArrdRQq1GbUMRwf17EjeDNhHB//1BNY=\n",
        "lIZlpGW8amY=\n"
    )

    var fbclickbig :Boolean = true
    /**
     * Defaults to 3. No unit is shown here.
     */
    var videointerval :Int = 3
    var level :Int = 1
    var loadad :Boolean = true
    var back :Boolean = true
    var reward :Boolean = true
    var searchBanner: Boolean = true
    var homeMrec :Boolean = true
    var playbanner :Boolean = true
    var playmrec :Boolean = true
    var open :Boolean = true
    var toPlayer :String = ""
    var fbbig :Boolean =false
    /**
     * A plain Int default that stays in effect until it is reassigned.
     */
    var appVersion :Int = 79005380
    var fbbackadid: String = ""
    var localplayer: String? = null
    var jid :String = StringFog.decrypt("9ADWAM8+WHM=\n","xGPnZPgJPBc=\n")
    /**
     * When non-empty, Udialog opens this URL instead of the app store.
     */
    var webappurl: String=""
}
