/*
 * Reports SDK, OMID library and protocol version strings; the protocol version is a fixed literal.
 */
package version

import com.ironsource.sdk.analytics.omid.a_2
import com.ironsource.sdk.utils.SDKUtils

class VersionInfo {
    fun getSdkVersion(): String {
        return SDKUtils.getSDKVersion()
    }

    fun getOmidLibVersion(): String {
        return a_2.f
    }

    fun getProtocolVersion(): String {
        return "7";
    }

}
