/*
 * Sealed base for document records that expose a name and items; the companion builds one from raw
 * content with MrzReader.
 */
package app.sdk.documents

import mrz.MrzReader

sealed class BaseRecord(
    private val recordName: String,
    private val recordItems: List<Any>
) {
    companion object Factory {
        // Yields null when the content cannot be read.
        fun parse(content: String): BaseRecord? =
            runCatching {
                MrzReader().read(content)
            }.getOrNull()
    }

    abstract val name: String
    abstract val items: List<Any>
}
