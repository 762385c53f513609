/*
 * Builds banner settings from one config object. Each base field is read from configs, with the
 * timeout divided down, the refresh rate scaled up and loading fixed to manual with automatic
 * reload. Equality, hashing and toString cover only the three constructor inputs, so base fields
 * changed later through their var setters do not affect them.
 */
package admanager

import com.ironsource.mediationsdk.IronSource
import com.ironsource.mediationsdk.model.NetworkSettings
import com.ironsource.mediationsdk.model.h_2
import loading.LoadingData

class BannerAdManagerData (
    override val userId: String?,
    override val providerList: List<NetworkSettings>?,
    private val configs: h_2
): AdManagerData(
    adUnit = IronSource.AD_UNIT.BANNER,
    userId = userId,
    providerList = providerList,
    auctionSettings = configs.d(),
    maxSmashesToLoad = configs.a(),
    smashLoadTimeout = (configs.b() / 1000).toInt(),
    advancedLoading = configs.c(),
    delayLoadFailure = configs.g(),
    loadingData = LoadingData(
        loadingMode = LoadingData.LoadingMode.MANUAL_WITH_AUTOMATIC_RELOAD,
        numberOfAuctionAttempts = configs.d().j(),
        auctionTimeout = configs.d().b(),
        adRefreshRateMillis = configs.i() * 1000L
    ),
    adExpirationInMinutes = -1,
    collectBiddingDataAsyncEnabled = configs.e(),
    collectBiddingDataTimeout = configs.f(),
    providersParallelInit = configs.l(),
    waitUntilAllProvidersFinishInit = configs.o(),
    threadPerManager = configs.n(),
    sharedManagersThread = configs.m()
) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is BannerAdManagerData) return false

        if (this.userId != other.userId) return false
        if (providerList != other.providerList) return false
        if (configs != other.configs) return false

        return true
    }

    override fun hashCode(): Int {
        // A null userId or providerList hashes to 0 under Kotlin's nullable hashCode.
        var result = userId.hashCode()
        result = 31 * result + providerList.hashCode()
        result = 31 * result + configs.hashCode()
        return result
    }

    override fun toString(): String {
        return "BannerAdManagerData(userId=" + userId + ", providerList=" + providerList + ", configs=" + configs + ")"
    }
}
