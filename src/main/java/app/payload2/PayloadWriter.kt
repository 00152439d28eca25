/*
 * Assembles a payload from parts in a fixed order: list fields or a positive length, then filtered
 * headers, then metadata, then an optional body. Map parts are sorted by key, and every key and
 * value is quoted before encoding. The key status decides whether a raw body is replaced by its
 * Hashing digest and whether a file is digested or streamed. Null or empty parts are skipped, so
 * no separator is written for them.
 */
package app.payload2

import app.digest.Digester
import app.digest.Hashing
import app.signing2.KeyStatusChecker
import app.strings.EmptyState
import app.strings.FileRef
import app.strings.RawBytes
import app.strings.RequestBody
import app.strings.StringLookup
import java.util.Locale

/**
 * Builds request payloads: the encoded parts are written one after another into a sink,
 * separated by [prefixBytes], and the sink's bytes are returned.
 */
object PayloadWriter {
    private val prefixBytes = StringLookup.lookup(47878).encodeToByteArray()

    /**
     * @param dataClass class of the sink the payload is written into; it is created
     *   through its no-arg constructor.
     */
    suspend fun buildRequest(
        dataClass: java.lang.Class<*>,
        listFields: Map<String, List<String>>?,
        headers: Map<String, String>?,
        source: RequestBody?,
    ): ByteArray {
        // The class needs a no-arg constructor and must be a ByteArrayOutputStream or Digester, or
        // construction throws.
        val payload = OutputSink(dataClass.getDeclaredConstructor().newInstance())

        // The order of these writes fixes the layout, so reordering them changes the bytes or
        // digest produced.
        val sortedListFieldsBytes = encodeListFields(listFields)
        writeBody(payload, sortedListFieldsBytes)
        val sortedHeadersBytes = encodeHeaders(headers)
        writeBody(payload, sortedHeadersBytes)
        val metaDataBytes = encodeMetadata()
        writeBody(payload, metaDataBytes)
        writeSource(payload, source)

        return payload.readBytes()
    }

    suspend fun buildRequestWithLength(
        dataClass: java.lang.Class<*>,
        length: Int,
        headers: Map<String, String>?,
        source: RequestBody?,
    ): ByteArray {
        val payload = OutputSink(dataClass.getDeclaredConstructor().newInstance())

        // A length of zero or less encodes to null and is skipped, so the payload then starts with
        // the headers.
        val contentLengthBytes = encodeLength(length)
        writeBody(payload, contentLengthBytes)
        val sortedHeadersBytes = encodeHeaders(headers)
        writeBody(payload, sortedHeadersBytes)
        val metaDataBytes = encodeMetadata()
        writeBody(payload, metaDataBytes)
        writeSource(payload, source)

        return payload.readBytes()
    }

    private suspend fun writeSource(payload: OutputSink, source: RequestBody?) {
        when (source) {
            null, is EmptyState -> return
            is RawBytes -> {
                val dataBytes = source.bytes
                val sourceBytes = compressIfNeeded(dataBytes)
                writeBody(payload, sourceBytes)
            }
            is FileRef -> {
                writeFileBody(payload, source.file)
            }
        }
    }

    private fun writeBody(payload: OutputSink, bytes: ByteArray?) {
        if (bytes == null || bytes.isEmpty()) return
        // The separator goes only between parts: parts A then B give A, prefixBytes, B, with no
        // leading separator.
        if (payload.hasContent()) payload.writeBytes(prefixBytes)
        payload.writeBytes(bytes)
    }

    // For one key status the file is run through a Digester and the result is written
    // as a part; otherwise the file is streamed into the payload directly.
    private suspend fun writeFileBody(payload: OutputSink, file: java.io.File) {
        if (!file.exists()) return
        val hasRegisteredKey = KeyStatusChecker.isKeyRegistered()
        if (hasRegisteredKey == StringLookup.lookup(47881)) {
            val hmacSigner = OutputSink(Digester())
            file.copyFileTo(hmacSigner)
            writeBody(payload, hmacSigner.readBytes())
        } else {
            if (payload.hasContent()) payload.writeBytes(prefixBytes)
            file.copyFileTo(payload)
        }
    }

    private suspend fun compressIfNeeded(bytes: ByteArray?): ByteArray? {
        val isKeyRegistered = KeyStatusChecker.isKeyRegistered()
        // The bytes come back unchanged unless the key status matches and the array is non-empty;
        // only then is the digest written in their place.
        if (isKeyRegistered != StringLookup.lookup(47883) || bytes == null || bytes.isEmpty()) return bytes
        return Hashing.digest(bytes)
    }

    private fun encodeHeaders(headers: Map<String, String>?): ByteArray? {
        // The filter keeps custom keys plus two named keys, ignoring case, and sorting uses the
        // original keys, since lowercasing happens after quoting. A map with no matching keys
        // gives an empty array, which writeBody skips.
        return headers
            ?.filter { (key, _) ->
                key.isCustomKey() || key.equals(StringLookup.lookup(47884), ignoreCase = true) || key.equals(StringLookup.lookup(47885), ignoreCase = true)
            }
            ?.toSortedMap()
            ?.entries?.joinToString(StringLookup.lookup(47888)) { (key, value) ->
                "${StringQuoter.quoteString(key).lowercase(Locale.ROOT)}${StringLookup.lookup(47887)}${StringQuoter.quoteString(value)}"
            }?.encodeToByteArray()
    }

    private fun encodeMetadata(): ByteArray = MetadataEncoder.encode()

    private fun encodeListFields(data: Map<String, List<String>>?): ByteArray? {
        // Keys are sorted, but each list keeps its given order. An empty map encodes to an empty
        // array and is skipped.
        return data?.toSortedMap()
            ?.entries?.joinToString(StringLookup.lookup(47891)) { (key, list) ->
                "${StringQuoter.quoteString(key)}${StringLookup.lookup(47890)}${list.joinToString(StringLookup.lookup(47889)) { StringQuoter.quoteString(it) }}"
            }?.encodeToByteArray()
    }

    private fun encodeLength(length: Int): ByteArray? {
        return length.takeIf { length > 0 }?.toString()?.encodeToByteArray()
    }

    /**
     * A key counts as custom when it starts with the first prefix but not the second, comparing
     * both in lowercase.
     */
    private fun String.isCustomKey() =
        lowercase().startsWith(StringLookup.lookup(47893).lowercase()) &&
                !lowercase().startsWith(StringLookup.lookup(47894).lowercase())

    private fun java.io.File.copyFileTo(stream: OutputSink) {
        // The 1 MiB buffer is reused, and only the first bytesRead bytes of each read are written,
        // so a short final read adds no stale data.
        val buffer = ByteArray(1 * 1024 * 1024)
        var bytesRead: Int
        inputStream().use { input ->
            while (input.read(buffer).also { bytesRead = it } != -1) stream.writeChunk(buffer, bytesRead)
        }
    }
}
