/*
 * Maps a DownloadRequest to a StatusRecord, with resolveTarget choosing the record state from the
 * download state; a custom state is logged and yields no record.
 */
package app.mapper12

import api.client.core.SharedState
import app.api2.BankApi.PathBuilder
import app.data4.StatusRecord.RecordState
import app.data4.StatusRecord
import app.endpoint.ErrorFormatter
import app.logging.AppLog
import app.model10.DownloadRequest
import app.model10.DownloadRequest.DownloadState
import java.net.URI

/**
 *下载请求映射为获取目标
 */
internal fun toTarget(rawData: DownloadRequest,targetId: String):StatusRecord?{
    // A null from resolveTarget short-circuits the let, so toTarget returns null.
    return resolveTarget(rawData,targetId)?.let {
        StatusRecord(
            label = rawData.id,
            state = it,
            timestamp = rawData.localRequestTimestamp,
            detail = rawData.downloadFormat
        )
    }
}

/**
 * 下载状态映射为目标种类，根据状态生成相应种类；未知状态记录日志并返回 null
 */
internal fun resolveTarget(rawData: DownloadRequest,targetId: String):RecordState?{
    return when(rawData.state){
        DownloadState.PendingState -> RecordState.Message2(rawData.errorMessage)
        // Only a running download gets a link, built from targetId and the request id.
        DownloadState.RunningState -> RecordState.Link(
            URI(SharedState.key + PathBuilder.buildPathWithTwoKeys(targetId, rawData.id))
        )
        DownloadState.CompletedState -> RecordState.Done
        is DownloadState.CustomState -> {
            // The raw state value is logged before returning null.
            AppLog.rootTree.log( ErrorFormatter.formatSimpleError(DownloadState::class,rawData.state.value))
            return null
        }
    }
}
