/*
 * Wraps an MrzNames record as an Item named by the payload, carrying the violations and tagged
 * with the record's first field.
 */
package mrz

import app.sdk.documents.Item
import app.sdk.documents.ParseResult
import app.sdk.documents.SectionHeader
import app.strings.StringLookup

internal class DefaultValidationFactory : ProfileFactory {
    override fun create(
        data: RecordBase,
        violations: List<Any>,
        payload: String,
    ): ParseResult {
        // A record that is not MrzNames throws IllegalArgumentException.
        val result = data as? MrzNames ?: throw IllegalArgumentException(StringLookup.get(35516))
        return Item(name = payload, items = violations, tag = result.first)
    }
}
