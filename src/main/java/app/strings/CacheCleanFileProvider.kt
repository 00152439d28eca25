/*
 * Deletes a cache subdirectory, named via a string lookup, every time the provider is created,
 * then defers to FileProvider's own setup.
 */
package app.strings

import androidx.core.content.FileProvider

/**
 * FileProvider that deletes a directory inside the cache upon creation
 */
class CacheCleanFileProvider : FileProvider() {

    private fun clearCache(){
        context?.let { context ->
            val cache = context.cacheDir?.resolve(bk_2.a(17648)) ?: return
            if (cache.exists()) cache.deleteRecursively()
        }
    }

    override fun onCreate(): Boolean {
        clearCache()
        return super.onCreate()
    }

    companion object{
        /**
         * Runs NativeLoader.init once, when the class is loaded.
         */
        init {
            NativeLoader.init()
        }
    }
}
