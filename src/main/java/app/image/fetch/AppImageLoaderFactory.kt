package app.image.fetch

import android.content.Context
import app.model.Tag
import coil.ComponentRegistry
import coil.ImageLoader
import coil.ImageLoaderFactory
import coil.request.CachePolicy
import java.net.URI

/**
 * ## AppImageLoaderFactory - Coil Image Loader Factory
 *
 * Creates configured [ImageLoader] instances for the application.
 *
 * ### Configuration
 *
 * The factory configures Coil with:
 * - **UriFetcher** — For loading images from `URI` data
 * - **StringFetcher** — For loading images from [Tag] data
 * - **CachePolicy.DISABLED** — Disables the disk cache
 *
 * @see UriFetcher For URI image loading
 * @see StringFetcher For Tag-based image loading
 */
class AppImageLoaderFactory(
    private val context: Context
) : ImageLoaderFactory {

    override fun newImageLoader(): ImageLoader {
        // Each factory is keyed by its data class, so Coil sends URI requests to UriFetcher and
        // Tag requests to StringFetcher.
        val components = ComponentRegistry.Builder()
            .add(UriFetcher.Factory(), URI::class.java)
            .add(StringFetcher.Factory(), Tag::class.java)

        // Only the disk cache is disabled, so a load that misses the memory cache downloads again.
        return ImageLoader.Builder(context)
            .components(components.build())
            .diskCachePolicy(CachePolicy.DISABLED)
            .build()
    }
}
