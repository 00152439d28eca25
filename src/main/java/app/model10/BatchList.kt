/*
 * Holds a private list of UploadedFile values as a serializable value whose equality and hash come
 * only from that list.
 */
package app.model10

import app.strings.StringLookup
import kotlinx.serialization.Serializable

@Serializable
public class BatchList(
    private val batches: List<UploadedFile>,
) {
    override fun toString(): String {
        val batchList = batches
        // The list's own string form sits between two strings fetched from StringLookup by id.
        return StringLookup.get(24744) + batchList + StringLookup.get(24745) }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is BatchList) return false
        val that: BatchList = other
        if (batches != that.batches) return false
        return true
    }

    override fun hashCode(): Int {
        return batches.hashCode()
    }
}
