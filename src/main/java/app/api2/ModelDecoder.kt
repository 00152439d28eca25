package app.api2

import app.model10.Account2
import api.client.core.JsonProvider
import app.model10.QuestionnaireRecord
import kotlinx.serialization.decodeFromString

/**
 * Also parses JSON into a QuestionnaireRecord. It throws when the text is malformed or does not fit
 * the model.
 */
object ModelDecoder : (String) -> QuestionnaireRecord {

    /**
     * Malformed or mismatched JSON makes decoding throw rather than return a partial Account2.
     */
    fun decode(encoded: String): Account2 =
        JsonProvider.json().decodeFromString(Account2.serializer(), encoded)

    override fun invoke(json: String): QuestionnaireRecord = decodeModel(json)

    fun decodeModel(json: String): QuestionnaireRecord =
        JsonProvider.json().decodeFromString<QuestionnaireRecord>(json)
}
