/*
 * Turns a FollowRecord into a UriDateCount: the URI joins SharedState.key to a path from targetId
 * and followerId, and the date and count come from the follow date and number.
 */
package app.mapper12

import api.client.core.SharedState
import app.api2.BankApi.PathBuilder
import app.data4.UriDateCount
import app.model10.FollowRecord
import java.net.URI

/**
 * 映射关注记录为资源
 */
internal fun toResource(rawData: FollowRecord, targetId: String): UriDateCount {
    return UriDateCount(
        uri = URI(SharedState.key + PathBuilder.buildPathWithIdAndSub(targetId, rawData.followerId)),
        date = rawData.followDate,
        count = rawData.followNumber

    )
}
