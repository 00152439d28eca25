package mrz

import app.sdk.documents.BaseRecord

/**
 * Builds what a read yields from the parsed record, the rules it broke (as [Validator] lists
 * them) and the text that was read.
 */
internal interface ProfileFactory {
    fun create(record: RecordBase, errors: List<Any>, text: String): BaseRecord
}
