package app.payload2

/**
 * Encodes the metadata part that [PayloadWriter] writes between the headers and the source.
 *
 * No metadata fields are named anywhere in the app, so the part is empty and [PayloadWriter]
 * skips it (an empty part gets no separator).
 */
object MetadataEncoder {
    fun encode(): ByteArray = ByteArray(0)
}
