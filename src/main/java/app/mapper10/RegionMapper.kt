/*
 * Builds a CardValidityWindow from an Authorization. Its type becomes a card region, its dates are
 * copied across, and its state and permissions go through the shared card status and settings
 * mappers.
 */
package app.mapper10

import app.billing.CardValidityWindow
import app.endpoint.ErrorFormatter
import app.logging.AppLog
import app.model10.Authorization
import app.model10.StringValue3

object RegionMapper {
    fun toRegion(region: StringValue3): CardValidityWindow.CardRegion = when (region) {
        StringValue3.Default -> CardValidityWindow.CardRegion.WORLD
        StringValue3.Empty -> CardValidityWindow.CardRegion.EUROPE
        is StringValue3.Custom -> {
            // Custom region values are logged and mapped to UNKNOWN rather than failing the whole
            // window.
            AppLog.rootTree.log(
                ErrorFormatter.formatSimpleError(
                    StringValue3::class,
                    region.value
                )
            )
            CardValidityWindow.CardRegion.UNKNOWN
        }
    }

    fun toRegionInfo(info: Authorization) =
        CardValidityWindow(
            region = toRegion(info.type),
            rule = CardStatusMapper.mapCardStatus(info.state),
            validTo = info.maxEndDate,
            channels = CardSettingsMapper.mapSettings(info.permissions),
            validFrom = info.endDate,
        )
}
