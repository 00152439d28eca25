/*
 * Maps PageList ids, in order, to UriRanks under one targetId.
 */
package app.mapper12

import api.client.core.SharedState
import app.api2.BankApi.PathBuilder
import app.data4.UriRank
import app.model10.PageList
import java.net.URI

/**
 * 数据映射为页目录
 */
internal fun toPages(rawData: PageList, targetId: String): List<UriRank> {
    // A non-numeric id makes toInt throw NumberFormatException.
    return rawData.ids.map { imgID ->
        val id = imgID.toInt()
        // The parsed number serves as both the path index and the rank.
        UriRank(
            uri = URI(SharedState.key + PathBuilder.buildPathWithIdAndIndex(targetId, id)),
            rank = id
        )
    }
}
