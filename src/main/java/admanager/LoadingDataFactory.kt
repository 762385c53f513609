/*
 * Chooses the loading mode and auction limits from the config object used by the rewarded variant;
 * a set manual flag always wins over the config.
 */
package admanager

import com.ironsource.mediationsdk.model.v
import loading.LoadingData

object LoadingDataFactory {
    @JvmStatic
    fun createLoadingData(configs: v, isManual: Boolean): LoadingData {
        return buildLoadingData(configs, isManual)
    }

    private fun buildLoadingData(configs: v, isManual: Boolean): LoadingData {
        // Example: isManual false and configs.k().e() true gives AUTOMATIC_LOAD_WHILE_SHOW; both
        // false gives AUTOMATIC_LOAD_AFTER_CLOSE.
        val loadingMode = when {
            isManual -> LoadingData.LoadingMode.MANUAL
            configs.k().e() -> LoadingData.LoadingMode.AUTOMATIC_LOAD_WHILE_SHOW
            else -> LoadingData.LoadingMode.AUTOMATIC_LOAD_AFTER_CLOSE
        }
        return LoadingData(
            loadingMode = loadingMode,
            numberOfAuctionAttempts = configs.k().j(),
            auctionTimeout = configs.k().b(),
            adRefreshRateMillis = -1L
        )
    }
}
