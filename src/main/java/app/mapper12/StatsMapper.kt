/*
 * Puts a DownloadFormat's first and second fields into a StringPair.
 */
package app.mapper12

import app.data4.StringPair
import app.model10.DownloadFormat

/**
 * 映射为统计信息
 */
internal fun toStats(rawData: DownloadFormat):StringPair{
    return StringPair(rawData.first,rawData.second)
}
