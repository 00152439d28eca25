/*
 * Encodes request models to JSON strings with the Json instance from JsonProvider;
 * AccountApprovals uses the function-type invoke, and QuestionnaireRequest uses an operator
 * overload of invoke.
 */
package app.api2

import api.client.core.JsonProvider
import app.model10.AccountApprovals
import app.model10.QuestionnaireRequest
import kotlinx.serialization.encodeToString

object RequestBodyEncoder : (AccountApprovals) -> String {
    override fun invoke(value: AccountApprovals): String = encodeRequestBody(value)

    private fun encodeRequestBody(request: AccountApprovals): String {
        return JsonProvider.json().run {
            encodeToString(AccountApprovals.serializer(), request)
        }
    }

    operator fun invoke(data: QuestionnaireRequest): String = encodeRequest(data)

    /**
     * The reified encodeToString extension resolves the serializer from the static type
     * QuestionnaireRequest.
     */
    fun encodeRequest(data: QuestionnaireRequest): String =
        JsonProvider.json().encodeToString(data)
}
