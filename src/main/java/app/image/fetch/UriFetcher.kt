package app.image.fetch

import app.download2.ByteDownloader
import app.http2.RequestParts
import app.logging.AppLog
import app.strings.StringLookup
import app.transport.ApiScope
import api.client.core.BaseApiClient
import coil.ImageLoader
import coil.decode.DataSource
import coil.fetch.FetchResult
import coil.fetch.Fetcher
import coil.fetch.SourceResult
import coil.request.Options
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.map
import java.net.URI

/**
 * Image fetcher for [URI] data.
 *
 * Downloads the image through [ByteDownloader] on the app channel and
 * returns the first emitted result, with the MIME type taken from the
 * URI's file extension.
 *
 * ## See Also:
 * - [StringFetcher] - Handles [app.model.Tag] objects
 * - [ByteDownloader] - Underlying download client
 */
class UriFetcher(
    private val options: Options,
    private val uri: URI,
    private val client: ByteDownloader = ByteDownloader()
) : Fetcher {
    
    override suspend fun fetch(): FetchResult? {
        AppLog.rootTree.debug(StringLookup.lookup(14725) + uri)
        // The channel keys become header parts and are spread into download's vararg below.
        val headers = RequestParts.textParts(
            BaseApiClient.RequestConfig
        )
        // Only the first emission is used. An empty flow makes this return null.
        return client
            .download(uri, ApiScope.APP_CHANNEL, *headers.toTypedArray())
            .map { bytes ->
                SourceResult(
                    FetchUtils.createImageSource(bytes, options.context),
                    FetchUtils.getMimeTypeFromUri(uri),
                    DataSource.NETWORK
                )
            }
            .firstOrNull()
    }
    
    class Factory : Fetcher.Factory<URI> {
        override fun create(
            data: URI,
            options: Options,
            imageLoader: ImageLoader
        ): Fetcher? {
            // Unlike the Tag factory, every URI is accepted, so this never returns null.
            return UriFetcher(options, data)
        }
    }
}
