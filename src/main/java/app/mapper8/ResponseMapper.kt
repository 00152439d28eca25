/*
 * Picks the response state for a record. A present result wins; otherwise the questionnaire is
 * converted. If both are null, an IllegalArgumentException is thrown carrying a formatted map
 * error with both keys set to null.
 */
package app.mapper8

import app.questionnaire.ResponseState
import app.endpoint.ErrorFormatter
import app.model10.QuestionnaireRecord
import app.strings.StringLookup

internal fun QuestionnaireRecord.toResponse(): ResponseState {
    return result?.toNode() ?: questionnaire?.toRemoteMessageModel() ?: throw IllegalArgumentException(
        ErrorFormatter.formatMapError(
            QuestionnaireRecord::class,
            mapOf(
                StringLookup.lookup(4931) to null,
                StringLookup.lookup(4932) to null
            ),
            hideList = false
        )
    )
}

/** The record mapper above under the name its callers use. */
internal object ResponseMapper {
    fun toResponse(record: QuestionnaireRecord): ResponseState = record.toResponse()
}
