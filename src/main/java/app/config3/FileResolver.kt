package app.config3

import java.io.File

/**
 * Resolves the files of the HTTP cache: the file a downloaded body is saved to.
 */
class FileResolver {
    /** The file [name] inside [directory]. */
    fun resolve(directory: File, name: String): File = File(directory, name)
}
