/*
 * Builds an image-loader factory from the host's application context each time it is invoked.
 */
package app.strings

import app.image.fetch.AppImageLoaderFactory

class ContextFactory(private val host: MainApplication) : () -> AppImageLoaderFactory {
    companion object {
        // Runs once when the class is loaded.
        init {
            NativeLoader.init()
        }
    }

    override fun invoke(): AppImageLoaderFactory {
        // A new factory is built on every call; none is kept.
        return AppImageLoaderFactory(host.applicationContext)
    }
}
