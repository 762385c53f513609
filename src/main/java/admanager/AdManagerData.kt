/*
 * Holds per-ad-unit settings that subclasses read from their own config objects and pass up
 * through the constructor, plus lookup and logging helpers over them. Only maxSmashesToLoad,
 * advancedLoading and showPriorityEnabled can change after construction.
 */
package admanager

import com.ironsource.mediationsdk.IronSource
import com.ironsource.mediationsdk.model.NetworkSettings
import com.ironsource.mediationsdk.utils.d_2
import loading.LoadingData
import java.util.Locale

abstract class AdManagerData(
    val adUnit: IronSource.AD_UNIT,
    open val userId: String?,
    open val providerList: List<NetworkSettings>?,
    val auctionSettings: d_2,
    var maxSmashesToLoad: Int,
    val smashLoadTimeout: Int,
    var advancedLoading: Boolean,
    val delayLoadFailure: Int,
    val adExpirationInMinutes: Int,
    val loadingData: LoadingData,
    val collectBiddingDataAsyncEnabled: Boolean,
    val collectBiddingDataTimeout: Long,
    val providersParallelInit: Boolean,
    val waitUntilAllProvidersFinishInit: Boolean,
    val threadPerManager: Boolean,
    val sharedManagersThread: Boolean,
    var showPriorityEnabled: Boolean = false

) {
    fun getSettingsByInstanceName(instanceName: String): NetworkSettings? {
        // Returns the first provider whose instance name matches exactly; null when the list is
        // null or nothing matches.
        return providerList?.firstOrNull { it.providerInstanceName.equals(instanceName) }
    }

    fun describeSettings(): String {
        // Example output: "parallelLoad: 3, bidderExclusive: true, showPriorityEnabled: false".
        return java.lang.String.format(Locale.getDefault(),
            "%s: %d, %s: %b, %s: %b",
            "parallelLoad", maxSmashesToLoad,
            "bidderExclusive", advancedLoading,
            "showPriorityEnabled", showPriorityEnabled)
    }

    fun isAuctionEnabled(): Boolean {
        // Zero or a negative value makes this false.
        return auctionSettings.g() > 0
    }

    companion object
}
