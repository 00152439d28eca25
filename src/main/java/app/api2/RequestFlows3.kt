/*
 * Wraps four HTTP endpoints as cold Kotlin flows: two GET calls that yield a decoded settings
 * object and two POST calls that send a JSON body and yield Unit. Each public stream method runs a
 * fixed chain. A build method assembles the request, a second build method gives the response
 * parser, and an execute method fills in missing headers and passes both to
 * SharedState.repository. The transform then turns the categorised response into either an emitted
 * value or a thrown exception. Every URL is SharedState.key followed by a suffix from
 * PathConstants, so SharedState must be set up before any call.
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
import com.obtavex.banking.api.client.infrastructure.ClientException
import com.obtavex.banking.api.client.infrastructure.ServerException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.transform
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString

/**
 * Holds no state of its own; every call reads SharedState.key and SharedState.repository at the
 * moment it runs.
 */
class RequestFlows3 : BaseApiClient() {

    /**
     * Path suffixes are looked up once, when this object is first touched, and each is joined
     * straight after SharedState.key with no separator added.
     */
    object PathConstants {
        val firstPath = app.strings.StringLookup.lookup(45367)
        val secondPath = app.strings.StringLookup.lookup(45368)
        val thirdPath = app.strings.StringLookup.lookup(45369)
        val fourthPath = app.strings.StringLookup.lookup(45370)
    }

    /**
     * The headers and query maps are mutable so executeFirst can add headers after construction.
     * The body is null, so the Unit serializer only satisfies the HttpRequest signature.
     */
    private fun buildFirstRequest(): HttpRequest {
        val queryParams = mutableMapOf<String, String>()
        val headers = mutableMapOf<String, String>()
        val method = HttpMethod.GET
        val url = "${SharedState.key}${PathConstants.firstPath}"
        return HttpRequest(
            method = method,
            path = url,
            headers = headers,
            queryParameters = queryParams,
            name = app.strings.StringLookup.lookup(55516),
            body = null,
            serializer = { value: Unit -> JsonProvider.json.encodeToString<Unit>(value) }
        )
    }

    /**
     * Text-mode spec whose parser turns the response body into LanguagePreference. That decoded
     * object is what streamFirst later reads back from SuccessResponse.body.
     */
    private fun buildFirstResponseSpec(): RequestOptions {
        return RequestOptions(
            isBinary = false,
            responseParser = { json: String -> JsonProvider.json.decodeFromString<app.model10.LanguagePreference>(json) }
        )
    }

    /**
     * Builds the request and spec, adds default headers, then hands both to the repository query,
     * which supplies the flow of categorised responses.
     */
    private fun executeFirst(): Flow<ApiResponse> {
        val request = buildFirstRequest()
        val responseSpec = buildFirstResponseSpec()
        // Each header is written only when it is absent or empty, so a non-empty value already in
        // the map is kept. Both headers here receive the same looked-up value.
        if (request.headers[app.strings.StringLookup.lookup(55517)].isNullOrEmpty()) {
            request.headers[app.strings.StringLookup.lookup(55517)] = app.strings.StringLookup.lookup(55518)
        }
        if (request.headers[app.strings.StringLookup.lookup(55519)].isNullOrEmpty()) {
            request.headers[app.strings.StringLookup.lookup(55519)] = app.strings.StringLookup.lookup(55518)
        }
        val requestInstance = request
        // If SharedState.repository is null, this throws at once when streamFirst is called,
        // before any flow exists to collect.
        return SharedState.repository?.query(requestInstance, responseSpec) ?: throw IllegalStateException(app.strings.StringLookup.lookup(55520))
    }

    /**
     * Same shape as buildFirstRequest, differing only in path suffix and request name.
     */
    private fun buildSecondRequest(): HttpRequest {
        val queryParams = mutableMapOf<String, String>()
        val headers = mutableMapOf<String, String>()
        val method = HttpMethod.GET
        val url = "${SharedState.key}${PathConstants.secondPath}"
        return HttpRequest(
            method = method,
            path = url,
            headers = headers,
            queryParameters = queryParams,
            name = app.strings.StringLookup.lookup(55521),
            body = null,
            serializer = { value: Unit -> JsonProvider.json.encodeToString<Unit>(value) }
        )
    }

    /**
     * Parses the response body into ProfileSettings, the type streamSecond casts
     * SuccessResponse.body to.
     */
    private fun buildSecondResponseSpec(): RequestOptions {
        return RequestOptions(
            isBinary = false,
            responseParser = { json: String -> JsonProvider.json.decodeFromString<app.model10.ProfileSettings>(json) }
        )
    }

    /**
     * Same header defaulting and repository hand-off as executeFirst, with this endpoint's own
     * header keys, value and error text.
     */
    private fun executeSecond(): Flow<ApiResponse> {
        val request = buildSecondRequest()
        val responseSpec = buildSecondResponseSpec()
        if (request.headers[app.strings.StringLookup.lookup(55522)].isNullOrEmpty()) {
            request.headers[app.strings.StringLookup.lookup(55522)] = app.strings.StringLookup.lookup(55523)
        }
        if (request.headers[app.strings.StringLookup.lookup(55524)].isNullOrEmpty()) {
            request.headers[app.strings.StringLookup.lookup(55524)] = app.strings.StringLookup.lookup(55523)
        }
        val requestInstance = request
        return SharedState.repository?.query(requestInstance, responseSpec) ?: throw IllegalStateException(app.strings.StringLookup.lookup(55525))
    }

    /**
     * POST request carrying the caller's KeyRegistrationRequest. The serializer is typed to that
     * model so the body is encoded as its JSON form.
     */
    private fun buildThirdRequest(body: app.model10.KeyRegistrationRequest): HttpRequest {
        val queryParams = mutableMapOf<String, String>()
        val headers = mutableMapOf<String, String>()
        val method = HttpMethod.POST
        val url = "${SharedState.key}${PathConstants.thirdPath}"
        return HttpRequest(
            method = method,
            path = url,
            headers = headers,
            queryParameters = queryParams,
            name = app.strings.StringLookup.lookup(55526),
            body = body,
            serializer = { value: app.model10.KeyRegistrationRequest -> JsonProvider.json.encodeToString<app.model10.KeyRegistrationRequest>(value) }
        )
    }

    /**
     * Decodes the reply as Unit; streamThird emits Unit on success without reading the parsed
     * body.
     */
    private fun buildThirdResponseSpec(): RequestOptions {
        return RequestOptions(
            isBinary = false,
            responseParser = { json: String -> JsonProvider.json.decodeFromString<Unit>(json) }
        )
    }

    /**
     * Defaults two headers when missing or empty, then queries the repository. A null repository
     * throws IllegalStateException at call time.
     */
    private fun executeThird(body: app.model10.KeyRegistrationRequest): Flow<ApiResponse> {
        val request = buildThirdRequest(body)
        val responseSpec = buildThirdResponseSpec()
        if (request.headers[app.strings.StringLookup.lookup(55527)].isNullOrEmpty()) {
            request.headers[app.strings.StringLookup.lookup(55527)] = app.strings.StringLookup.lookup(55528)
        }
        if (request.headers[app.strings.StringLookup.lookup(55529)].isNullOrEmpty()) {
            request.headers[app.strings.StringLookup.lookup(55529)] = app.strings.StringLookup.lookup(55528)
        }
        val requestInstance = request
        return SharedState.repository?.query(requestInstance, responseSpec) ?: throw IllegalStateException(app.strings.StringLookup.lookup(55530))
    }

    /**
     * POST request carrying the caller's PinSigningLimitSetting, encoded to JSON by the typed
     * serializer.
     */
    private fun buildFourthRequest(body: app.model10.PinSigningLimitSetting): HttpRequest {
        val queryParams = mutableMapOf<String, String>()
        val headers = mutableMapOf<String, String>()
        val method = HttpMethod.POST
        val url = "${SharedState.key}${PathConstants.fourthPath}"
        return HttpRequest(
            method = method,
            path = url,
            headers = headers,
            queryParameters = queryParams,
            name = app.strings.StringLookup.lookup(55531),
            body = body,
            serializer = { value: app.model10.PinSigningLimitSetting -> JsonProvider.json.encodeToString<app.model10.PinSigningLimitSetting>(value) }
        )
    }

    /**
     * Unit parser, matching streamFourth, which ignores the success body.
     */
    private fun buildFourthResponseSpec(): RequestOptions {
        return RequestOptions(
            isBinary = false,
            responseParser = { json: String -> JsonProvider.json.decodeFromString<Unit>(json) }
        )
    }

    /**
     * Same flow as executeThird, with this endpoint's own header keys, value and error text.
     */
    private fun executeFourth(body: app.model10.PinSigningLimitSetting): Flow<ApiResponse> {
        val request = buildFourthRequest(body)
        val responseSpec = buildFourthResponseSpec()
        if (request.headers[app.strings.StringLookup.lookup(55532)].isNullOrEmpty()) {
            request.headers[app.strings.StringLookup.lookup(55532)] = app.strings.StringLookup.lookup(55533)
        }
        if (request.headers[app.strings.StringLookup.lookup(55534)].isNullOrEmpty()) {
            request.headers[app.strings.StringLookup.lookup(55534)] = app.strings.StringLookup.lookup(55533)
        }
        val requestInstance = request
        return SharedState.repository?.query(requestInstance, responseSpec) ?: throw IllegalStateException(app.strings.StringLookup.lookup(55535))
    }

    /**
     * GET
     */
    fun streamFirst(): Flow<Any?> {
        // Each response becomes a decoded value or an exception. flowOn(Dispatchers.IO) moves the
        // repository query and this transform off the collector's dispatcher, while emitted values
        // still reach the collector in its own context.
        return executeFirst()
            .transform { response ->
                when (response.category) {
                    ResponseCategory.Success -> {
                        val success = response as SuccessResponse
                        // Relies on the parser from buildFirstResponseSpec. A body of any other
                        // type fails here with ClassCastException, which ends the flow.
                        val value = success.body as app.model10.LanguagePreference
                        emit(value)
                    }
                    ResponseCategory.Informational -> {
                        // Informational and redirection replies are not handled. Throwing ends the
                        // flow, and the collector receives the exception.
                        throw UnsupportedOperationException(app.strings.StringLookup.lookup(38650))
                    }
                    ResponseCategory.Redirection -> {
                        throw UnsupportedOperationException(app.strings.StringLookup.lookup(38649))
                    }
                    ResponseCategory.ClientError -> {
                        val error = response as ClientErrorResponse
                        // The message is prefix, status code, separator, then the server message,
                        // or a fallback text if it is null. For example, status 404 with a null
                        // message gives prefix + "404" + separator + fallback. The code and the
                        // full response are also passed to the exception.
                        throw ClientException(app.strings.StringLookup.lookup(38648)+error.statusCode+app.strings.StringLookup.lookup(38643)+(error.message ?: app.strings.StringLookup.lookup(38644)), error.statusCode, error)
                    }
                    ResponseCategory.ServerError -> {
                        val error = response as ServerErrorResponse
                        // Server errors use the same message layout with their own prefix and
                        // throw ServerException instead of ClientException.
                        throw ServerException(app.strings.StringLookup.lookup(38646)+error.statusCode+app.strings.StringLookup.lookup(38643)+(error.message ?: app.strings.StringLookup.lookup(38644)), error.statusCode, error)
                    }
                }
            }
            .flowOn(Dispatchers.IO)
    }

    /**
     * GET
     */
    fun streamSecond(): Flow<Any?> {
        // Same category mapping as streamFirst, emitting ProfileSettings on success.
        return executeSecond()
            .transform { response ->
                when (response.category) {
                    ResponseCategory.Success -> {
                        val success = response as SuccessResponse
                        // Must match the ProfileSettings parser in buildSecondResponseSpec, or the
                        // cast throws.
                        val value = success.body as app.model10.ProfileSettings
                        emit(value)
                    }
                    ResponseCategory.Informational -> {
                        throw UnsupportedOperationException(app.strings.StringLookup.lookup(5607))
                    }
                    ResponseCategory.Redirection -> {
                        throw UnsupportedOperationException(app.strings.StringLookup.lookup(5606))
                    }
                    ResponseCategory.ClientError -> {
                        val error = response as ClientErrorResponse
                        // Status and message are concatenated as in streamFirst, using this
                        // endpoint's own looked-up strings.
                        throw ClientException(app.strings.StringLookup.lookup(5605)+error.statusCode+app.strings.StringLookup.lookup(5600)+(error.message ?: app.strings.StringLookup.lookup(5601)), error.statusCode, error)
                    }
                    ResponseCategory.ServerError -> {
                        val error = response as ServerErrorResponse
                        throw ServerException(app.strings.StringLookup.lookup(5603)+error.statusCode+app.strings.StringLookup.lookup(5600)+(error.message ?: app.strings.StringLookup.lookup(5601)), error.statusCode, error)
                    }
                }
            }
            .flowOn(Dispatchers.IO)
    }

    /**
     * POST
     */
    fun streamThird(body: app.model10.KeyRegistrationRequest): Flow<Any?> {
        // POST stream. Success only confirms completion, so it emits Unit rather than a response
        // body.
        return executeThird(body)
            .transform { response ->
                when (response.category) {
                    ResponseCategory.Success -> {
                        // Emits Unit for any success response, whatever its body holds.
                        emit(Unit)
                    }
                    ResponseCategory.Informational -> {
                        throw UnsupportedOperationException(app.strings.StringLookup.lookup(27482))
                    }
                    ResponseCategory.Redirection -> {
                        throw UnsupportedOperationException(app.strings.StringLookup.lookup(27481))
                    }
                    ResponseCategory.ClientError -> {
                        val error = response as ClientErrorResponse
                        // On a client error the flow throws ClientException carrying the status
                        // code. No value is emitted for that response.
                        throw ClientException(app.strings.StringLookup.lookup(27480)+error.statusCode+app.strings.StringLookup.lookup(27475)+(error.message ?: app.strings.StringLookup.lookup(27476)), error.statusCode, error)
                    }
                    ResponseCategory.ServerError -> {
                        val error = response as ServerErrorResponse
                        throw ServerException(app.strings.StringLookup.lookup(27478)+error.statusCode+app.strings.StringLookup.lookup(27475)+(error.message ?: app.strings.StringLookup.lookup(27476)), error.statusCode, error)
                    }
                }
            }
            .flowOn(Dispatchers.IO)
    }

    /**
     * POST
     */
    fun streamFourth(body: app.model10.PinSigningLimitSetting): Flow<Any?> {
        // Same handling as streamThird for the pin signing limit request.
        return executeFourth(body)
            .transform { response ->
                when (response.category) {
                    ResponseCategory.Success -> {
                        // Success emits Unit. The decoded Unit body from buildFourthResponseSpec
                        // is not read.
                        emit(Unit)
                    }
                    ResponseCategory.Informational -> {
                        throw UnsupportedOperationException(app.strings.StringLookup.lookup(37474))
                    }
                    ResponseCategory.Redirection -> {
                        throw UnsupportedOperationException(app.strings.StringLookup.lookup(37473))
                    }
                    ResponseCategory.ClientError -> {
                        val error = response as ClientErrorResponse
                        throw ClientException(app.strings.StringLookup.lookup(37472)+error.statusCode+app.strings.StringLookup.lookup(37467)+(error.message ?: app.strings.StringLookup.lookup(37468)), error.statusCode, error)
                    }
                    ResponseCategory.ServerError -> {
                        val error = response as ServerErrorResponse
                        // Ends the flow with ServerException, built from this endpoint's prefix,
                        // the status code and the message or its fallback.
                        throw ServerException(app.strings.StringLookup.lookup(37470)+error.statusCode+app.strings.StringLookup.lookup(37467)+(error.message ?: app.strings.StringLookup.lookup(37468)), error.statusCode, error)
                    }
                }
            }
            .flowOn(Dispatchers.IO)
    }
}
