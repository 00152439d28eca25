/*
 * Copies an AppBinding's token and its expiration, refresh and polling values, widened to Long,
 * into a TimingRecord in that positional order.
 */
package app.mapping16

import messages2.TimingRecord
import app.model10.AppBinding

object ItemMapper {
    fun toItemModel(appBinding: AppBinding): TimingRecord =
        TimingRecord(appBinding.appToAppBindingToken, appBinding.expirationTime.toLong(), appBinding.refreshInterval.toLong(), appBinding.pollingInterval.toLong())
}
