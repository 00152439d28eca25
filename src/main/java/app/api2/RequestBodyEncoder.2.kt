package app.api2

import api.client.core.JsonProvider
import app.model10.QuestionnaireRequest
import kotlinx.serialization.encodeToString

/**
 * Turns a QuestionnaireRequest into a JSON string using the shared JsonProvider settings.
 */
object RequestBodyEncoder : (QuestionnaireRequest) -> String {
    override fun invoke(data: QuestionnaireRequest): String = encodeRequest(data)

    fun encodeRequest(data: QuestionnaireRequest): String =
        JsonProvider.json().encodeToString(data)
}
