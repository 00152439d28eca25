package app.image.fetch

import app.caption.Caption
import app.model.Tag
import coil.ImageLoader
import coil.decode.DataSource
import coil.fetch.FetchResult
import coil.fetch.Fetcher
import coil.fetch.SourceResult
import coil.request.Options
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.map

/**
 * Image fetcher for [Tag] data.
 *
 * Loads the bytes for the tag's URL through [Caption] and returns the first
 * emitted result, with the MIME type taken from the URL's file extension.
 *
 * ## Relationship to UriFetcher:
 * - [UriFetcher] - Handles java.net.URI objects
 * - [StringFetcher] - Handles [Tag] objects
 * Both are registered with Coil's ComponentRegistry.
 */
class StringFetcher(
    private val options: Options,
    private val url: String,
    private val client: Caption = Caption(),
) : Fetcher {
    
    /**
     * Only the first emitted bytes are decoded, and later emissions are never collected. If the
     * flow completes without emitting, null is returned.
     */
    override suspend fun fetch(): FetchResult? {
        return client
            .fetch(url)
            .map { bytes ->
                SourceResult(
                    FetchUtils.createImageSource(bytes, options.context),
                    FetchUtils.getMimeTypeFromUrl(url),
                    DataSource.NETWORK
                )
            }
            .firstOrNull()
    }
    
    class Factory : Fetcher.Factory<Tag> {
        override fun create(
            data: Tag,
            options: Options,
            imageLoader: ImageLoader
        ): Fetcher? {
            // Tags without a URL are left to other fetchers
            val uriString = data.value ?: return null
            // A new Caption client is created for each fetcher through the default argument.
            return StringFetcher(options, uriString)
        }
    }
}
