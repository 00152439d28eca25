package app.caption

import app.download2.ByteDownloader
import java.net.URI
import kotlinx.coroutines.flow.Flow

/**
 * Loads the bytes behind a URL through [downloader]. The URL is used as it is given, resolved
 * against no API scope.
 */
class Caption(private val downloader: ByteDownloader = ByteDownloader()) {
    /** The bytes of [url], as [ByteDownloader.download] emits them. */
    fun fetch(url: String): Flow<ByteArray> = downloader.download(URI(url), null)
}
