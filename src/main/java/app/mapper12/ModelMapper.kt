package app.mapper12

import api.client.core.SharedState
import app.api2.BankApi.PathBuilder
import app.data4.UriLabel
import app.model10.YearLabel
import java.net.URI

/**
 * 映射外链为模型链接
 */
internal fun toModel(rawData: YearLabel,targetId: String):UriLabel{
    // The year goes into the path, and the label is copied unchanged.
    return UriLabel(
        uri = URI(SharedState.key + PathBuilder.buildPathWithNameAndId(targetId, rawData.year)),
        label = rawData.label
    )
}

/** The year label mapper above under the name its callers use. */
internal object ModelMapper {
    fun toModel(rawData: YearLabel, targetId: String): UriLabel = app.mapper12.toModel(rawData, targetId)
}
