/*
 * Builds rewarded video settings from one config object plus a manual flag. Among the variants
 * here it alone reads ad expiration from configs and delegates loading data to LoadingDataFactory.
 * The manual flag has no base field of its own, so it is kept privately and joins userId,
 * providerList and configs in equality, hashing and toString.
 */
package admanager

import com.ironsource.mediationsdk.IronSource
import com.ironsource.mediationsdk.model.NetworkSettings
import com.ironsource.mediationsdk.model.v

class RewardedVideoAdManagerData(
    override val userId: String?,
    override val providerList: List<NetworkSettings>?,
    private val configs: v,
    private val isManual: Boolean
): AdManagerData(
    adUnit = IronSource.AD_UNIT.REWARDED_VIDEO,
    userId = userId,
    providerList = providerList,
    auctionSettings = configs.k(),
    maxSmashesToLoad = configs.g(),
    smashLoadTimeout = configs.h(),
    advancedLoading = configs.j(),
    delayLoadFailure = configs.b(),
    adExpirationInMinutes = configs.c(),
    loadingData = LoadingDataFactory.createLoadingData(configs, isManual),
    collectBiddingDataAsyncEnabled = configs.l(),
    collectBiddingDataTimeout = configs.m(),
    providersParallelInit = configs.f(),
    waitUntilAllProvidersFinishInit = configs.q(),
    threadPerManager = configs.p(),
    sharedManagersThread = configs.o()
) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is RewardedVideoAdManagerData) return false

        if (this.userId != other.userId) return false
        if (providerList != other.providerList) return false
        if (configs != other.configs) return false
        if (isManual != other.isManual) return false

        return true
    }

    override fun hashCode(): Int {
        var result = userId.hashCode()
        result = 31 * result + providerList.hashCode()
        result = 31 * result + configs.hashCode()
        // The flag adds 1 or 0, so two instances differing only in isManual usually hash apart.
        result = 31 * result + if (isManual) 1 else 0
        return result
    }

    override fun toString(): String {
        return "RewardedVideoAdDataManager(userId=" + userId + ", providerList=" + providerList + ", configs=" + configs + ", isManual=" + isManual + ")"
    }
}
