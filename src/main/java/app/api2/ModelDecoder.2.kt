package app.api2

import api.client.core.JsonProvider
import app.model10.QuestionnaireRecord
import kotlinx.serialization.decodeFromString

/**
 * Parses JSON into a QuestionnaireRecord. It throws when the text is malformed or does not fit the
 * model.
 */
object ModelDecoder : (String) -> QuestionnaireRecord {

    override fun invoke(json: String): QuestionnaireRecord = decodeModel(json)

    fun decodeModel(json: String): QuestionnaireRecord =
        JsonProvider.json().decodeFromString<QuestionnaireRecord>(json)
}
