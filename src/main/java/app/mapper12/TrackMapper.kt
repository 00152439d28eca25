/*
 * Turns a ReportFile into a UriDateLabel, building the URI from SharedState.key, the access token
 * and the file name.
 */
package app.mapper12

import api.client.core.SharedState
import app.api2.ApiService3.UrlFormatter
import app.data4.UriDateLabel
import app.model10.ReportFile
import app.strings.bk_2
import java.net.URI

internal fun toTrack(rawData: ReportFile): UriDateLabel {
    // Every occurrence of one constant string in the file name is replaced before the name enters
    // the path.
    return UriDateLabel(
        uri = URI(SharedState.key + UrlFormatter.formatNamePath(rawData.reportAccessToken, rawData.fileName.replace(bk_2.a(35445), bk_2.a(35446)))),
        date = rawData.date,
        label = rawData.title
    )
}

/** The report file mapper above under the name its callers use. */
internal object TrackMapper {
    fun toTrack(rawData: ReportFile): UriDateLabel = app.mapper12.toTrack(rawData)
}
