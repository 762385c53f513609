/*
 * Builds native ad settings from one config object the way the banner variant does, dividing the
 * timeout by 1000, but with plain manual loading and refresh rate -1L. Identity rests on userId,
 * providerList and configs; base fields are not compared, so later changes through their var
 * properties leave equality unchanged.
 */
package admanager

import com.ironsource.mediationsdk.IronSource
import com.ironsource.mediationsdk.model.NetworkSettings
import com.ironsource.mediationsdk.model.n_2
import loading.LoadingData

class NativeAdManagerData(
    override val userId: String?,
    override val providerList: List<NetworkSettings>?,
    private val configs: n_2
): AdManagerData(
    adUnit = IronSource.AD_UNIT.NATIVE_AD,
    userId = userId,
    providerList = providerList,
    auctionSettings = configs.d(),
    maxSmashesToLoad = configs.b(),
    smashLoadTimeout = (configs.c() / 1000).toInt(),
    advancedLoading = configs.a(),
    delayLoadFailure = configs.f(),
    loadingData = LoadingData(
        loadingMode = LoadingData.LoadingMode.MANUAL,
        numberOfAuctionAttempts = configs.d().j(),
        auctionTimeout = configs.d().b(),
        adRefreshRateMillis = -1L
    ),
    adExpirationInMinutes = -1,
    collectBiddingDataAsyncEnabled = configs.h(),
    collectBiddingDataTimeout = configs.i(),
    providersParallelInit = configs.j(),
    waitUntilAllProvidersFinishInit = configs.m(),
    threadPerManager = configs.l(),
    sharedManagersThread = configs.k()
) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is NativeAdManagerData) return false

        if (this.userId != other.userId) return false
        if (providerList != other.providerList) return false
        if (configs != other.configs) return false

        return true
    }

    override fun hashCode(): Int {
        // Combines hashes with multiplier 31 in the same field order that equals checks, keeping
        // equal objects at equal hashes.
        var result = userId.hashCode()
        result = 31 * result + providerList.hashCode()
        result = 31 * result + configs.hashCode()
        return result
    }

    override fun toString(): String {
        return "NativeAdManagerData(userId=" + userId + ", providerList=" + providerList + ", configs=" + configs + ")"
    }
}
