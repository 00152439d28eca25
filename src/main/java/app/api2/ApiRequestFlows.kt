/*
 * Three endpoint calls are exposed as cold coroutine flows: reading push notification settings,
 * writing settings, and submitting a push token. Each public method calls a private execute
 * method. That method pairs a request built from SharedState.key plus an ApiPaths segment with
 * options holding a JSON decoder, fills in two default headers, and passes both to
 * SharedState.repository. The public method then maps each ApiResponse by category into a value or
 * a thrown exception, and runs the upstream work on Dispatchers.IO.
 */
package app.api2

import api.client.core.ApiResponse
import api.client.core.BaseApiClient
import api.client.core.ClientErrorResponse
import api.client.core.HttpMethod
import api.client.core.HttpRequest
import api.client.core.JsonProvider
import api.client.core.RequestOptions
import api.client.core.ResponseCategory
import api.client.core.ServerErrorResponse
import api.client.core.SharedState
import api.client.core.SuccessResponse
import app.model10.PushNotificationSettings
import app.model10.PushSettings2
import app.model10.PushTokenRequest
import app.strings.StringLookup
import com.obtavex.banking.api.client.infrastructure.ClientException
import com.obtavex.banking.api.client.infrastructure.ServerException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString

/**
 * Adds no state of its own; every call reads SharedState afresh, so the key and repository must be
 * set before any public method is called.
 */
class ApiRequestFlows : BaseApiClient() {

    /**
     * Each path is appended to SharedState.key to form the full request address; the values are
     * read from StringLookup once, when the object is first accessed.
     */
    object ApiPaths {
        val readSegment: String = StringLookup.get(8809)
        private val listSegment: String = StringLookup.get(8810)
        val writeSegment: String = StringLookup.get(8811)
        val updateSegment: String = StringLookup.get(8812)
    }

    /**
     * The header and query maps are created mutable because executeGet writes default headers into
     * the request after it is built; the body is null, so the Unit encoder only fixes the body
     * type.
     */
    private fun buildGetRequest(): HttpRequest {
        val headerParams = mutableMapOf<String, String>()
        val queryParams = mutableMapOf<String, String>()

        return HttpRequest(
            HttpMethod.GET,
            SharedState.key + ApiPaths.readSegment,
            queryParams,
            headerParams,
            StringLookup.get(53914),
            null,
            { item: Unit ->
                JsonProvider.json().encodeToString(item)
            }
        )
    }

    /**
     * The decoder's output type must match the cast in the Success branch of fetchData, or that
     * cast throws ClassCastException.
     */
    private fun buildGetOptions(): RequestOptions {
        return RequestOptions(
            false,
            { rawJson: String ->
                JsonProvider.json().decodeFromString(PushNotificationSettings.serializer(), rawJson)
            }
        )
    }

    /**
     * Runs in a fixed order: build, fill in headers, then query. The repository check runs when
     * fetchData is called, not when the flow is collected, so a null repository throws
     * IllegalStateException straight to the caller.
     */
    private fun executeGet(): Flow<ApiResponse> {
        val requestBuilder = buildGetRequest()
        val responseHandler = buildGetOptions()

        // Both headers get the same default value unless already set
        val paramName = StringLookup.get(53915)
        // isNullOrEmpty counts both a missing entry and an empty value as unset, so only a
        // non-empty existing value is kept.
        val existingValue = requestBuilder.headers[paramName]
        val defaultValue = StringLookup.get(53916)
        if (existingValue.isNullOrEmpty()) {
            requestBuilder.headers[paramName] = defaultValue
        }

        val contentTypeParam = StringLookup.get(53917)
        val acceptValue = requestBuilder.headers[contentTypeParam]
        if (acceptValue.isNullOrEmpty()) {
            requestBuilder.headers[contentTypeParam] = defaultValue
        }

        // The request is handed over only after its headers are filled in, so header changes made
        // after this call are not part of the query.
        return SharedState.repository?.query(requestBuilder, responseHandler)
            ?: throw IllegalStateException(StringLookup.get(53918))
    }

    /**
     * The settings object becomes the request body, encoded with its explicit serializer rather
     * than a reified lookup.
     */
    private fun buildPutRequest(settings: PushSettings2): HttpRequest {
        return HttpRequest(
            HttpMethod.PUT,
            SharedState.key + ApiPaths.writeSegment,
            mutableMapOf(),
            mutableMapOf(),
            StringLookup.get(53919),
            settings,
            { item: PushSettings2 ->
                JsonProvider.json().encodeToString(PushSettings2.serializer(), item)
            }
        )
    }

    /**
     * Success bodies are decoded as Unit, so putData has no payload to return and emits Unit.
     */
    private fun buildPutOptions(): RequestOptions {
        return RequestOptions(
            false,
            { rawJson: String ->
                JsonProvider.json().decodeFromString<Unit>(rawJson)
            }
        )
    }

    /**
     * Mirrors executeGet step for step, using its own lookup ids for the header names, the default
     * value and the error message.
     */
    private fun executePut(settings: PushSettings2): Flow<ApiResponse> {
        val requestBuilder = buildPutRequest(settings)
        val responseHandler = buildPutOptions()

        // Both headers get the same default value unless already set
        val paramName = StringLookup.get(53920)
        val existingValue = requestBuilder.headers[paramName]
        val defaultValue = StringLookup.get(53921)
        if (existingValue.isNullOrEmpty()) {
            requestBuilder.headers[paramName] = defaultValue
        }

        val contentTypeParam = StringLookup.get(53922)
        val acceptValue = requestBuilder.headers[contentTypeParam]
        if (acceptValue.isNullOrEmpty()) {
            requestBuilder.headers[contentTypeParam] = defaultValue
        }

        return SharedState.repository?.query(requestBuilder, responseHandler)
            ?: throw IllegalStateException(StringLookup.get(53923))
    }

    /**
     * Also a PUT, but sent to updateSegment with the token as the body.
     */
    private fun buildUpdateRequest(token: PushTokenRequest): HttpRequest {
        return HttpRequest(
            HttpMethod.PUT,
            SharedState.key + ApiPaths.updateSegment,
            mutableMapOf(),
            mutableMapOf(),
            StringLookup.get(53924),
            token,
            { item: PushTokenRequest ->
                JsonProvider.json().encodeToString(PushTokenRequest.serializer(), item)
            }
        )
    }

    /**
     * As with the settings write, a Unit decoder means updateData emits only Unit on success.
     */
    private fun buildUpdateOptions(): RequestOptions {
        return RequestOptions(
            false,
            { rawJson: String ->
                JsonProvider.json().decodeFromString<Unit>(rawJson)
            }
        )
    }

    /**
     * A null repository throws here, when updateData is called, before any flow exists.
     */
    private fun executeUpdate(token: PushTokenRequest): Flow<ApiResponse> {
        val requestBuilder = buildUpdateRequest(token)
        val responseHandler = buildUpdateOptions()

        // Both headers get the same default value unless already set
        val paramName = StringLookup.get(53925)
        val existingValue = requestBuilder.headers[paramName]
        val defaultValue = StringLookup.get(53926)
        if (existingValue.isNullOrEmpty()) {
            requestBuilder.headers[paramName] = defaultValue
        }

        val contentTypeParam = StringLookup.get(53927)
        val acceptValue = requestBuilder.headers[contentTypeParam]
        if (acceptValue.isNullOrEmpty()) {
            requestBuilder.headers[contentTypeParam] = defaultValue
        }

        return SharedState.repository?.query(requestBuilder, responseHandler)
            ?: throw IllegalStateException(StringLookup.get(53928))
    }

    /**
     * Each ApiResponse is mapped inside the flow, so errors reach the collector as exceptions and
     * not as emitted values; informational and redirection responses are rejected rather than
     * followed.
     */
    fun fetchData(): Flow<PushNotificationSettings> {
        return executeGet().map { apiResponse ->
            when (apiResponse.category) {
                ResponseCategory.Informational -> throw UnsupportedOperationException(StringLookup.get(8872))
                ResponseCategory.Redirection -> throw UnsupportedOperationException(StringLookup.get(8871))
                ResponseCategory.Success -> {
                    // The category is checked first, so the cast to SuccessResponse matches the
                    // variant the category names.
                    val payload = (apiResponse as SuccessResponse).data
                    payload as PushNotificationSettings
                }
                ResponseCategory.ClientError -> {
                    val fallbackMessage = StringLookup.get(8866)
                    val statusCode = (apiResponse as ClientErrorResponse).statusCode
                    val rawMessage = apiResponse.message ?: fallbackMessage
                    // The message is prefix, status code, separator, then the server message or
                    // fallback. For example, status 404 with a null message gives prefix + "404" +
                    // separator + fallback text.
                    val combinedMessage = StringLookup.get(8870) + statusCode + StringLookup.get(8865) + rawMessage
                    // After the cast above, apiResponse is smart-cast, so statusCode here is the
                    // same value used in the message.
                    throw ClientException(combinedMessage, apiResponse.statusCode, apiResponse)
                }
                ResponseCategory.ServerError -> {
                    val fallbackMessage = StringLookup.get(8866)
                    val statusCode = (apiResponse as ServerErrorResponse).statusCode
                    val rawMessage = apiResponse.message ?: fallbackMessage
                    val combinedMessage = StringLookup.get(8868) + statusCode + StringLookup.get(8865) + rawMessage
                    // Server errors use their own prefix but share the fallback and separator with
                    // the client-error branch.
                    throw ServerException(combinedMessage, apiResponse.statusCode, apiResponse)
                }
            }
        }.flowOn(Dispatchers.IO)
    }

    /**
     * Internal visibility keeps the settings write inside this module, while fetchData and
     * updateData are public.
     */
    internal fun putData(settings: PushSettings2): Flow<Unit> {
        return executePut(settings).map { apiResponse ->
            when (apiResponse.category) {
                ResponseCategory.Informational -> throw UnsupportedOperationException(StringLookup.get(52271))
                ResponseCategory.Redirection -> throw UnsupportedOperationException(StringLookup.get(52270))
                // Any body on a 2xx response is ignored; success is signalled only by emitting
                // Unit.
                ResponseCategory.Success -> Unit
                ResponseCategory.ClientError -> {
                    val fallbackMessage = StringLookup.get(52265)
                    val statusCode = (apiResponse as ClientErrorResponse).statusCode
                    val rawMessage = apiResponse.message ?: fallbackMessage
                    val combinedMessage = StringLookup.get(52269) + statusCode + StringLookup.get(52264) + rawMessage
                    throw ClientException(combinedMessage, apiResponse.statusCode, apiResponse)
                }
                ResponseCategory.ServerError -> {
                    val fallbackMessage = StringLookup.get(52265)
                    val statusCode = (apiResponse as ServerErrorResponse).statusCode
                    val rawMessage = apiResponse.message ?: fallbackMessage
                    val combinedMessage = StringLookup.get(52267) + statusCode + StringLookup.get(52264) + rawMessage
                    throw ServerException(combinedMessage, apiResponse.statusCode, apiResponse)
                }
            }
        }.flowOn(Dispatchers.IO)
    }

    /**
     * Follows the same category mapping as putData but with its own message ids, so its error
     * texts stay separate from those of the settings calls.
     */
    fun updateData(token: PushTokenRequest): Flow<Unit> {
        return executeUpdate(token).map { apiResponse ->
            when (apiResponse.category) {
                ResponseCategory.Informational -> throw UnsupportedOperationException(StringLookup.get(19233))
                ResponseCategory.Redirection -> throw UnsupportedOperationException(StringLookup.get(19232))
                ResponseCategory.Success -> Unit
                ResponseCategory.ClientError -> {
                    val fallbackMessage = StringLookup.get(19227)
                    val statusCode = (apiResponse as ClientErrorResponse).statusCode
                    val rawMessage = apiResponse.message ?: fallbackMessage
                    val combinedMessage = StringLookup.get(19231) + statusCode + StringLookup.get(19226) + rawMessage
                    throw ClientException(combinedMessage, apiResponse.statusCode, apiResponse)
                }
                ResponseCategory.ServerError -> {
                    val fallbackMessage = StringLookup.get(19227)
                    val statusCode = (apiResponse as ServerErrorResponse).statusCode
                    val rawMessage = apiResponse.message ?: fallbackMessage
                    // As in the other methods, the status code is both written into the text and
                    // passed as its own argument, so callers can branch on it without parsing the
                    // message.
                    val combinedMessage = StringLookup.get(19229) + statusCode + StringLookup.get(19226) + rawMessage
                    throw ServerException(combinedMessage, apiResponse.statusCode, apiResponse)
                }
            }
        }.flowOn(Dispatchers.IO)
    }
}
