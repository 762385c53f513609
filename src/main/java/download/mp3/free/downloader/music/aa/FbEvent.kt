package download.mp3.free.downloader.music.aa

import android.content.Context
import android.os.Bundle
import com.flurry.android.FlurryAgent
import com.google.firebase.analytics.FirebaseAnalytics
import download.mp3.free.downloader.music.StringFog
import download.mp3.free.downloader.music.online.SongBean

object FbEvent {
    /**
     * Both values may be null and are put into the map as null. Any Throwable from building or
     * logging the event is swallowed, so analytics never breaks the caller.
     */
    fun  logSourceReferEvent( from:String?,refer: String?){
        try {
            // 创建事件参数
            val params = HashMap<String,String?>().apply {
                put(StringFog.decrypt("Qh1/Dw==\n", "JG8QYtdbjrE=\n"), from)
                put(StringFog.decrypt("wj3DeQY=\n", "sFilHHSYQyY=\n"), refer)
            }
            // 记录事件
            FlurryAgent.logEvent(StringFog.decrypt("dcpKFa3SAw==\n", "B68scN+3cak=\n"), params)
        }catch (t:Throwable){

        }
    }
    /**
     * The parameter map is deliberately empty. The event carries only its name.
     */
    fun  logEmptyEvent(){
        try {
            // 创建事件参数
            val params = HashMap<String,String>().apply {
            }
            // 记录事件
            FlurryAgent.logEvent(StringFog.decrypt("omS35LI=\n", "yg3bhdxSK6s=\n"), params)
        }catch (t:Throwable){

        }
    }

    fun  logGoodInfoEvent(){
        try {
            // 创建事件参数
            val params = HashMap<String,String>().apply {
                put(StringFog.decrypt("7I19oXs=\n", "n/gNxAk8RCo=\n"), Good.getInstance()!!.isPlayAllowed().toString())
                put(StringFog.decrypt("xOA=\n", "pYTjFcx9jC4=\n"),if (Good.getInstance()!!.config.isAd) StringFog.decrypt("co3mGw==\n", "Bv+Tfrt2ALk=\n") else StringFog.decrypt("U7hX0ZA=\n", "Ndk7ovWV+to=\n"))
            }
            // 记录事件
            FlurryAgent.logEvent(StringFog.decrypt("AfPryQo=\n", "coabrHga3RU=\n"), params)
        }catch (t:Throwable){

        }
    }

    fun  logAdStatusEvent(){
       try {
           // 创建事件参数
           val params = HashMap<String,String>().apply {
               // This uses the same two-valued ad flag as the other events, so reports can be
               // grouped by that flag consistently.
               put(StringFog.decrypt("p+g=\n", "xozy85CprnM=\n"),if (Good.getInstance()!!.config.isAd) StringFog.decrypt("5fcv+A==\n", "kYVancbgKMg=\n") else StringFog.decrypt("PHnqyvg=\n", "WhiGuZ2vKN4=\n"))
           }
           // 记录事件
           FlurryAgent.logEvent(StringFog.decrypt("+d+bpbiL\n", "irr619vjHFY=\n"), params)
       }catch (t:Throwable){

       }
    }

    /**
     * The boolean is reported as one of two fixed decoded strings rather than as "true" or
     * "false".
     */
    fun  logFlagEvent(localequa:Boolean){
        try {
            // 创建事件参数
            val params = HashMap<String,String>().apply {
                put(StringFog.decrypt("pF90ulg=\n", "0j4Yzz1vEw4=\n"),if (localequa) StringFog.decrypt("E330Ew==\n", "Zw+BdpZ/JpI=\n") else StringFog.decrypt("nfslq20=\n", "+5pJ2Ai+mLc=\n"))
            }
            // 记录事件
            FlurryAgent.logEvent(StringFog.decrypt("sMgDle9mLMK9yw==\n", "3Kdg9IMDXbc=\n"), params)
        }catch (t:Throwable){

        }
    }

    fun  logSongActionEvent(bean: SongBean){
        try {
            // 创建事件参数
            val params = HashMap<String,String>().apply {
                put(StringFog.decrypt("PFE=\n", "XTWu2R8iSs8=\n"),if (Good.getInstance()!!.config.isAd) StringFog.decrypt("elLxUA==\n", "DiCENY//Qs0=\n") else StringFog.decrypt("6IMWp7g=\n", "juJ61N3tIzM=\n"))
                // If getchannelStr() returns null, a null value goes into the map despite the
                // String type. Whatever the logger does with it, the catch keeps the failure
                // local.
                put(StringFog.decrypt("wFY2ug==\n", "tC9G38yZ2so=\n"),bean.getchannelStr())
            }
            // 记录事件
            FlurryAgent.logEvent(StringFog.decrypt("iBkPNJmVuH6fAxs5kImq\n", "7HZ4WvX62Ro=\n"), params)
        }catch (t:Throwable){

        }
    }

    fun  logSongClickEvent(bean: SongBean){
        try {
            // 创建事件参数
            val params = HashMap<String,String>().apply {
                put(StringFog.decrypt("9JY=\n", "lfK3GMIptag=\n"),if (Good.getInstance()!!.config.isAd) StringFog.decrypt("TLBg9A==\n", "OMIVkW6Y3hg=\n") else StringFog.decrypt("lLlGzlA=\n", "8tgqvTU0Qps=\n"))
                put(StringFog.decrypt("C3N2SA==\n", "fwoGLbtH3pg=\n"),bean.getchannelStr())
            }
            // 记录事件
            FlurryAgent.logEvent(StringFog.decrypt("vJ85azRLzBu7nCdmMw==\n", "2PBOBVgkrX8=\n"), params)
        }catch (t:Throwable){

        }
    }


    fun  logSongChannelEvent(bean: SongBean){
        try {
            // 创建事件参数
            val params = HashMap<String,String>().apply {
                put(StringFog.decrypt("Q3sRSw==\n", "NwJhLk3/dds=\n"),bean.getchannelStr())
                put(StringFog.decrypt("pLg=\n", "xdx9RAn+mXM=\n"),if (Good.getInstance()!!.config.isAd) StringFog.decrypt("HI86ug==\n", "aP1P3+9rC40=\n") else StringFog.decrypt("RtwMEvU=\n", "IL1gYZAV3uw=\n"))
            }
            // 记录事件
            FlurryAgent.logEvent(StringFog.decrypt("tYbr3y/cbD23iPXdJtc=\n", "0emcsUOzDVk=\n"), params)
        }catch (e: Throwable) {

        }
    }

    /**
     * A null action is recorded as a null parameter value rather than being skipped.
     */
    fun  logActionEvent(action:String?){
        try {
            // 创建事件参数
            val params = HashMap<String,String?>().apply {
                put(StringFog.decrypt("wUY40yYP\n", "oCVMuklh79M=\n"),action)
                put(StringFog.decrypt("JoU=\n", "R+EYR5iy3n4=\n"),if (Good.getInstance()!!.config.isAd) StringFog.decrypt("lWszZQ==\n", "4RlGALruOdc=\n") else StringFog.decrypt("UXdigy0=\n", "NxYO8Ehmlew=\n"))
            }
            // 记录事件
            FlurryAgent.logEvent(StringFog.decrypt("CucVLQ==\n", "eot0VGuJ1ic=\n"), params)
        }catch (e: Throwable) {

        }
    }

    /**
     * The event name is a fixed decoded prefix plus the caller's text, so each distinct argument
     * becomes a separate event name. Caller input is never validated.
     */
    fun  logPrefixedEvent(event:String){
        try {
            // 记录事件
            FlurryAgent.logEvent(StringFog.decrypt("JAYvDYk=\n", "TWhJYtYSV8U=\n")+event)
        }catch (e: Throwable) {

        }
    }
   private var firebaseAnalytics: FirebaseAnalytics? = null
   /**
    * A null context leaves any earlier instance in place rather than clearing it, so calling this
    * again with null does not switch logging off.
    */
   fun initFirebase(mContext: Context?){
        if (mContext != null){
            firebaseAnalytics = FirebaseAnalytics.getInstance(mContext)
        }
    }

   /**
    * Before initFirebase has run with a non-null context, this does nothing and the event is lost.
    * Only Exception is caught here, so an Error still reaches the caller.
    */
   fun logFirebaseEvent(params: Bundle) {
        try {
            firebaseAnalytics?.logEvent(StringFog.decrypt("lJHnYpklTl2GhtFkmg==\n", "9fW4C/RVPDg=\n"), params)
        }catch (e: Exception){

        }
    }



}
