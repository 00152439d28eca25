/*
 * Wraps a File as a RequestBody, with equality and hash taken from the file alone, so two FileRefs
 * with equal pathnames are equal.
 */
package app.strings

import java.io.File

class FileRef(val file: File): RequestBody() {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is FileRef) return false
        if (file != other.file) return false

        return true
    }

    override fun hashCode(): Int {
        return file.hashCode()
    }

    override fun toString(): String {
        return bk_2.a(52355) + file + bk_2.a(52356)
    }
}
