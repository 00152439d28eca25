package app.download2

import java.io.File
import kotlinx.coroutines.flow.flow

/**
 * [File] deleter that removes the given files
 * when its flow is collected.
 */
class FileCleaner(private vararg val files: File) {

    /**
     * Delete the files and emit Unit once they have been
     * removed.
     *
     * Only files that exist are deleted.
     */
    fun deleteFlow() = flow {
        // Deletion runs again on every collection.
        deleteFiles()
        emit(Unit)
    }

    /**
     * Delete Files and cleanup directories as well if any
     * are inside directory.
     */
    fun deleteFiles() {
        // Directories are removed with their contents; paths that no longer exist are skipped.
        files.forEach {
            if (it.exists()) {
                it.deleteRecursively()
            }
        }
    }

}
