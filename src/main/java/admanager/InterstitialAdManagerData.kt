/*
 * Builds interstitial settings from one config object, passing each value to the base unchanged
 * and fixing loading to manual with refresh rate -1L. Unlike the banner and native variants, the
 * timeout is taken as is rather than divided by 1000. Equality, hashing and toString depend only
 * on userId, providerList and configs.
 */
package admanager

import com.ironsource.mediationsdk.IronSource
import com.ironsource.mediationsdk.model.NetworkSettings
import com.ironsource.mediationsdk.model.m_2
import loading.LoadingData

class InterstitialAdManagerData(
    override val userId: String?,
    override val providerList: List<NetworkSettings>?,
    private val configs: m_2
): AdManagerData(
    adUnit = IronSource.AD_UNIT.INTERSTITIAL,
    userId = userId,
    providerList = providerList,
    auctionSettings = configs.g(),
    maxSmashesToLoad = configs.c(),
    smashLoadTimeout = configs.d(),
    advancedLoading = configs.f(),
    delayLoadFailure = configs.b(),
    loadingData = LoadingData(
        loadingMode = LoadingData.LoadingMode.MANUAL,
        numberOfAuctionAttempts = configs.g().j(),
        auctionTimeout = configs.g().b(),
        adRefreshRateMillis = -1L
    ),
    adExpirationInMinutes = -1,
    collectBiddingDataAsyncEnabled = configs.h(),
    collectBiddingDataTimeout = configs.i(),
    providersParallelInit = configs.l(),
    waitUntilAllProvidersFinishInit = configs.o(),
    threadPerManager = configs.n(),
    sharedManagersThread = configs.m()
) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is InterstitialAdManagerData) return false

        if (this.userId != other.userId) return false
        if (providerList != other.providerList) return false
        // configs is compared with its own equals, so whether two config objects match depends on
        // that type.
        if (configs != other.configs) return false

        return true
    }

    override fun hashCode(): Int {
        var result = userId.hashCode()
        result = 31 * result + providerList.hashCode()
        result = 31 * result + configs.hashCode()
        return result
    }

    override fun toString(): String {
        return "InterstitialAdManagerData(userId=" + userId + ", providerList=" + providerList + ", configs=" + configs + ")"
    }
}
