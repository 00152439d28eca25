package app.api2

import api.client.core.BaseApiClient
import api.client.core.ClientErrorResponse
import api.client.core.HttpMethod
import api.client.core.HttpRequest
import api.client.core.RequestOptions
import api.client.core.ResponseCategory
import api.client.core.ServerErrorResponse
import api.client.core.SharedState
import api.client.core.SuccessResponse
import api.client.core.ApiResponse
import api.client.core.JsonProvider
import app.model10.AppBinding2
import app.model10.ClientRegistration
import app.model10.Credentials
import app.model10.CustomerInfo
import app.model10.Email
import app.model10.KeyExchangeRequest2
import app.model10.Pin
import app.model10.RegistrationToken
import app.model10.RequirementList
import app.strings.StringLookup
import com.obtavex.banking.api.client.infrastructure.ClientException
import com.obtavex.banking.api.client.infrastructure.ServerException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString

/**
 * Each endpoint pairs a request builder, options with a decoder, an encoder and an open*Flow that
 * fills default headers. A public stream* method maps response categories to values or exceptions.
 */
class AccountApi : BaseApiClient() {

/**
 * Each path is looked up once, when EndpointPaths is first accessed, and then kept. Requests put
 * SharedState.key in front of it, reading the key each time a request is built.
 */
object EndpointPaths {
    val getListPath = StringLookup.get(54372)
    val getCreatePath = StringLookup.get(54373)
    val createPath = StringLookup.get(54374)
    val getDeletePath = StringLookup.get(54375)
    val deletePath = StringLookup.get(54376)
    val getSearchPath = StringLookup.get(54377)
    val getExportPath = StringLookup.get(54378)
    val exportPath = StringLookup.get(54379)

    /**
     * Alias of getListPath, so buildTransferRequest POSTs to the same path that
     * buildBalanceRequest GETs.
     */
    val defaultRootPath: String
        get() = getListPath
}

/**
 * POST of keyExchangeRequest to exportPath. buildStatementRequest sends the same body type to
 * getExportPath with its own encoder.
 */
private fun buildSessionRequest(keyExchangeRequest: KeyExchangeRequest2): HttpRequest {
    val queryParams = mutableMapOf<String, String>()
    val headerParams = mutableMapOf<String, String>()
    return HttpRequest(
        method = HttpMethod.POST,
        path = SharedState.key + EndpointPaths.exportPath,
        headers = headerParams,
        queryParameters = queryParams,
        name = StringLookup.get(53397),
        body = keyExchangeRequest,
        serializer = KeyExchangeBodyEncoder
    )
}

/**
 * flowOn(Dispatchers.IO) runs this block and the upstream repository flow on the IO dispatcher.
 * The collector's own context is unchanged, and exceptions still reach it.
 */
fun streamSessions(keyExchangeRequest: KeyExchangeRequest2): Flow<CustomerInfo> {
    val flow =
    openPaymentFlow(keyExchangeRequest)

    // Turns each repository response into either one emitted value or a thrown exception. The
    // first error ends collection, so nothing after it is emitted.
    return flow {
        flow.collect { response ->
            when (response.category) {
            ResponseCategory.Success -> {
            // The cast relies on the repository decoding the body with CustomerInfoDecoder from
            // responseOptions. Any other body type fails here with ClassCastException.
            emit((response as SuccessResponse).body as CustomerInfo)
            }
            ResponseCategory.ClientError -> {
                val e = response as ClientErrorResponse
                // The message is prefix, code, separator, then the server message, or fallback
                // text when that is null. For example, code 401 with a null message gives prefix +
                // "401" + separator + fallback. The code and the whole response are also passed on
                // to the exception.
                throw ClientException(StringLookup.get(7255) + e.code + StringLookup.get(7250) + (e.message
                    ?: StringLookup.get(7251)), e.code, response)
            }
            ResponseCategory.ServerError -> {
                val e = response as ServerErrorResponse
                throw ServerException(StringLookup.get(7253) + e.code + StringLookup.get(7250) + (e.message
                    ?: StringLookup.get(7251)), e.code, response)
            }
            // These two categories are never emitted. Any such response ends the flow with
            // UnsupportedOperationException.
            ResponseCategory.Informational -> throw UnsupportedOperationException(StringLookup.get(7257))
            ResponseCategory.Redirection -> throw UnsupportedOperationException(StringLookup.get(7256))
        }

        }
    }.flowOn(Dispatchers.IO)
}

/**
 * Response validation is turned off here, and CustomerInfoDecoder is the decoder supplied for
 * turning the body string into the emitted value.
 */
private fun responseOptions(): RequestOptions {
    return RequestOptions(
        isBinary = false,
        responseParser = CustomerInfoDecoder
    )
}

/**
 * Uses the shared JsonProvider.json settings. A body that does not parse as CustomerInfo throws a
 * kotlinx.serialization exception.
 */
private object CustomerInfoDecoder : (String) -> CustomerInfo {
    override fun invoke(body: String): CustomerInfo =
    JsonProvider.json.decodeFromString(
    deserializer = CustomerInfo.serializer(),
    string = body
    )
}

private object KeyExchangeBodyEncoder : (KeyExchangeRequest2) -> String {
    override fun invoke(body: KeyExchangeRequest2): String =
    JsonProvider.json.encodeToString(
        serializer = KeyExchangeRequest2.serializer(),
        value = body,
    )
}



/**
 * Called eagerly by streamSessions before its flow is built, so the request is assembled,
 * SharedState.key is read and a missing repository fails right away, when streamSessions is
 * called, not when the flow is collected.
 */
private fun openPaymentFlow(keyExchangeRequest: KeyExchangeRequest2): Flow<ApiResponse> {
    val req = buildSessionRequest(keyExchangeRequest)
    val opts = responseOptions()
    // Both header names get the same value, and only when the name is absent or maps to an empty
    // string, so a non-empty value already in the map is kept.
    req.headers.let { h ->
        if (h[StringLookup.get(53398)].isNullOrEmpty()) {h[StringLookup.get(53398)] = StringLookup.get(53399)}
        if (h[StringLookup.get(53400)].isNullOrEmpty()) {h[StringLookup.get(53400)] = StringLookup.get(53399)}
    }
    // With no repository set, error() throws IllegalStateException out of the public stream method
    // itself. Every open*Flow in this class follows this pattern.
    return SharedState.repository?.query(req, opts) ?: error(StringLookup.get(53401))
}

/**
 * Unlike the typed streams, a Success response falls through to else and emits one Unit per
 * response. The decoded body is never read.
 */
fun streamTransfers(credentials: Credentials): Flow<Unit> {
    val flow =
    openTransferFlow(credentials)

    return flow {
    flow.collect { response ->
    when (response.category) {
            ResponseCategory.Informational -> throw UnsupportedOperationException(StringLookup.get(10233))
            ResponseCategory.Redirection -> throw UnsupportedOperationException(StringLookup.get(10232))
            ResponseCategory.ClientError -> {
                val e = response as ClientErrorResponse
                throw ClientException(StringLookup.get(10231) + e.code + StringLookup.get(10226) + (e.message
                    ?: StringLookup.get(10227)), e.code, response)
            }
            ResponseCategory.ServerError -> {
                val e = response as ServerErrorResponse
                throw ServerException(StringLookup.get(10229) + e.code + StringLookup.get(10226) + (e.message
                    ?: StringLookup.get(10227)), e.code, response)
            }
            else -> emit(Unit)
        }
    }
    }.flowOn(Dispatchers.IO)
}

private fun transferOptions(): RequestOptions {
    return RequestOptions(
    isBinary = false,
        responseParser = UnitBodyDecoder
    )
}

/**
 * The decoded Unit is discarded. The call matters only because it throws when the body does not
 * parse.
 */
private object UnitBodyDecoder : (String) -> Unit {
    override fun invoke(body: String) {
    JsonProvider.json.decodeFromString<Unit>(body)
    }
}

private object CredentialsBodyEncoder : (Credentials) -> String {
    override fun invoke(body: Credentials): String =
    JsonProvider.json.encodeToString(
    serializer = Credentials.serializer(),
        value = body,
    )
}

/**
 * Same eager build and repository check as openPaymentFlow, with this endpoint's own header names
 * and value.
 */
private fun openTransferFlow(credentials: Credentials): Flow<ApiResponse> {
    val req = buildTransferRequest(credentials)
    val opts = transferOptions()
    req.headers.let { h ->
    if (h[StringLookup.get(53403)].isNullOrEmpty()) {h[StringLookup.get(53403)] = StringLookup.get(53404)}
    if (h[StringLookup.get(53405)].isNullOrEmpty()) {h[StringLookup.get(53405)] = StringLookup.get(53404)}
    }
    return SharedState.repository?.query(req, opts) ?: error(StringLookup.get(53406))
}

/**
 * Emits one Email per Success response from the GET on getListPath. Errors and the unsupported
 * categories are handled as in streamSessions.
 */
fun streamBalances(): Flow<Email> {
    val flow =
    openBalanceFlow()

    return flow {
        flow.collect { response ->
            when (response.category) {
            ResponseCategory.Success -> {
            emit((response as SuccessResponse).body as Email)
            }
            ResponseCategory.ClientError -> {
                val e = response as ClientErrorResponse
                throw ClientException(StringLookup.get(37889) + e.code + StringLookup.get(37884) + (e.message
                    ?: StringLookup.get(37885)), e.code, response)
            }
            ResponseCategory.ServerError -> {
                val e = response as ServerErrorResponse
                throw ServerException(StringLookup.get(37887) + e.code + StringLookup.get(37884) + (e.message
                    ?: StringLookup.get(37885)), e.code, response)
            }
            ResponseCategory.Informational -> throw UnsupportedOperationException(StringLookup.get(37891))
            ResponseCategory.Redirection -> throw UnsupportedOperationException(StringLookup.get(37890))
        }

        }
    }.flowOn(Dispatchers.IO)
}

/**
 * POST of credentials. The path comes through defaultRootPath, which currently resolves to
 * getListPath.
 */
private fun buildTransferRequest(credentials: Credentials): HttpRequest {
    val queryParams = mutableMapOf<String, String>()
    val headerParams = mutableMapOf<String, String>()
    return HttpRequest(
    method = HttpMethod.POST,
        path = SharedState.key + EndpointPaths.defaultRootPath,
        headers = headerParams,
        queryParameters = queryParams,
        name = StringLookup.get(53402),
        body = credentials,
        serializer = CredentialsBodyEncoder
    )
}

/**
 * GET with a null body. UnitEncoder is the encoder paired with it.
 */
private fun buildBalanceRequest(): HttpRequest {
    val queryParams = mutableMapOf<String, String>()
    val headerParams = mutableMapOf<String, String>()
    return HttpRequest(
    method = HttpMethod.GET,
        path = SharedState.key + EndpointPaths.getListPath,
        headers = headerParams,
        queryParameters = queryParams,
        name = StringLookup.get(53407),
        body = null,
        serializer = UnitEncoder
    )
}

private fun balanceOptions(): RequestOptions {
    return RequestOptions(
        isBinary = false,
        responseParser = EmailDecoder
    )
}

private object EmailDecoder : (String) -> Email {
    override fun invoke(body: String): Email =
    JsonProvider.json.decodeFromString(
    deserializer = Email.serializer(),
    string = body
    )
}

/**
 * kotlinx.serialization encodes Unit as an empty JSON object.
 */
private object UnitEncoder : (Unit) -> String {
    override fun invoke(body: Unit): String {
    return JsonProvider.json.encodeToString<Unit>(body)
    }
}

private fun openBalanceFlow(): Flow<ApiResponse> {
    val req = buildBalanceRequest()
    val opts = balanceOptions()
    req.headers.let { h ->
        if (h[StringLookup.get(53408)].isNullOrEmpty()) {h[StringLookup.get(53408)] = StringLookup.get(53409)}
        if (h[StringLookup.get(53410)].isNullOrEmpty()) {h[StringLookup.get(53410)] = StringLookup.get(53409)}
    }
    return SharedState.repository?.query(req, opts) ?: error(StringLookup.get(53411))
}

/**
 * Emits one RequirementList per Success response. Failures map to exceptions as in streamSessions.
 */
fun streamProfile(): Flow<RequirementList> {
    val flow =
    openProfileFlow()

    return flow {
        flow.collect { response ->
            when (response.category) {
            ResponseCategory.Success -> {
            emit((response as SuccessResponse).body as RequirementList)
            }
            ResponseCategory.ClientError -> {
                val e = response as ClientErrorResponse
                throw ClientException(StringLookup.get(43285) + e.code + StringLookup.get(43280) + (e.message
                    ?: StringLookup.get(43281)), e.code, response)
            }
            ResponseCategory.ServerError -> {
                val e = response as ServerErrorResponse
                throw ServerException(StringLookup.get(43283) + e.code + StringLookup.get(43280) + (e.message
                    ?: StringLookup.get(43281)), e.code, response)
            }
            ResponseCategory.Informational -> throw UnsupportedOperationException(StringLookup.get(43287))
            ResponseCategory.Redirection -> throw UnsupportedOperationException(StringLookup.get(43286))
        }

        }
    }.flowOn(Dispatchers.IO)
}

/**
 * GET with a null body to getCreatePath. Its response decodes as RequirementList.
 */
private fun buildProfileRequest(): HttpRequest {
    val queryParams = mutableMapOf<String, String>()
    val headerParams = mutableMapOf<String, String>()
    return HttpRequest(
    method = HttpMethod.GET,
        path = SharedState.key + EndpointPaths.getCreatePath,
        headers = headerParams,
        queryParameters = queryParams,
        name = StringLookup.get(53412),
        body = null,
        serializer = UnitEncoderTwo
    )
}

private fun profileOptions(): RequestOptions {
    return RequestOptions(
    isBinary = false,
        responseParser = RequirementListDecoder
    )
}

private object RequirementListDecoder : (String) -> RequirementList {
    override fun invoke(body: String): RequirementList =
    JsonProvider.json.decodeFromString(
    deserializer = RequirementList.serializer(),
        string = body
    )
}

private object UnitEncoderTwo : (Unit) -> String {
    override fun invoke(body: Unit): String {
    return JsonProvider.json.encodeToString<Unit>(body)
    }
}

private fun openProfileFlow(): Flow<ApiResponse> {
    val req = buildProfileRequest()
    val opts = profileOptions()
    req.headers.let { h ->
        if (h[StringLookup.get(53413)].isNullOrEmpty()) {h[StringLookup.get(53413)] = StringLookup.get(53414)}
        if (h[StringLookup.get(53415)].isNullOrEmpty()) {h[StringLookup.get(53415)] = StringLookup.get(53414)}
    }
    return SharedState.repository?.query(req, opts) ?: error(StringLookup.get(53416))
}

/**
 * Emits one RegistrationToken per Success response to the pin POST. Failures map to exceptions as
 * in streamSessions.
 */
internal fun streamPayments(pin: Pin): Flow<RegistrationToken> {
    val flow =
    openCardFlow(pin)

    return flow {
        flow.collect { response ->
            when (response.category) {
            ResponseCategory.Success -> {
            emit((response as SuccessResponse).body as RegistrationToken)
            }
            ResponseCategory.ClientError -> {
                val e = response as ClientErrorResponse
                throw ClientException(StringLookup.get(28070) + e.code + StringLookup.get(28065) + (e.message
                    ?: StringLookup.get(28066)), e.code, response)
            }
            ResponseCategory.ServerError -> {
                val e = response as ServerErrorResponse
                throw ServerException(StringLookup.get(28068) + e.code + StringLookup.get(28065) + (e.message
                    ?: StringLookup.get(28066)), e.code, response)
            }
            ResponseCategory.Informational -> throw UnsupportedOperationException(StringLookup.get(28072))
            ResponseCategory.Redirection -> throw UnsupportedOperationException(StringLookup.get(28071))
        }

        }
    }.flowOn(Dispatchers.IO)
}

/**
 * POST of the pin to createPath.
 */
private fun buildPaymentRequest(pin: Pin): HttpRequest {
    val queryParams = mutableMapOf<String, String>()
    val headerParams = mutableMapOf<String, String>()
    return HttpRequest(
    method = HttpMethod.POST,
        path = SharedState.key + EndpointPaths.createPath,
        headers = headerParams,
        queryParameters = queryParams,
        name = StringLookup.get(53417),
        body = pin,
        serializer = PinBodyEncoder
    )
}

private fun paymentOptions(): RequestOptions {
    return RequestOptions(
    isBinary = false,
        responseParser = RegistrationTokenDecoder
    )
}

private object RegistrationTokenDecoder : (String) -> RegistrationToken {
    override fun invoke(body: String): RegistrationToken =
    JsonProvider.json.decodeFromString(
    deserializer = RegistrationToken.serializer(),
        string = body
    )
}

private object PinBodyEncoder : (Pin) -> String {
    override fun invoke(body: Pin): String =
    JsonProvider.json.encodeToString(
    serializer = Pin.serializer(),
        value = body,
    )
}

private fun openCardFlow(pin: Pin): Flow<ApiResponse> {
    val req = buildPaymentRequest(pin)
    val opts = paymentOptions()
    req.headers.let { h ->
        if (h[StringLookup.get(53418)].isNullOrEmpty()) {h[StringLookup.get(53418)] = StringLookup.get(53419)}
        if (h[StringLookup.get(53420)].isNullOrEmpty()) {h[StringLookup.get(53420)] = StringLookup.get(53419)}
    }
    return SharedState.repository?.query(req, opts) ?: error(StringLookup.get(53421))
}

/**
 * Emits one Unit per Success response. Errors throw as in streamTransfers.
 */
fun streamCards(clientRegistration: ClientRegistration): Flow<Unit> {
    val flow =
    openCardCreateFlow(clientRegistration)

    return flow {
    flow.collect { response ->
    when (response.category) {
            ResponseCategory.Informational -> throw UnsupportedOperationException(StringLookup.get(32753))
            ResponseCategory.Redirection -> throw UnsupportedOperationException(StringLookup.get(32752))
            ResponseCategory.ClientError -> {
                val e = response as ClientErrorResponse
                throw ClientException(StringLookup.get(32751) + e.code + StringLookup.get(32746) + (e.message
                    ?: StringLookup.get(32747)), e.code, response)
            }
            ResponseCategory.ServerError -> {
                val e = response as ServerErrorResponse
                throw ServerException(StringLookup.get(32749) + e.code + StringLookup.get(32746) + (e.message
                    ?: StringLookup.get(32747)), e.code, response)
            }
            else -> emit(Unit)
        }
    }
    }.flowOn(Dispatchers.IO)
}

/**
 * POST of the registration to getDeletePath. The response body is decoded only as Unit.
 */
private fun buildCardRequest(clientRegistration: ClientRegistration): HttpRequest {
    val queryParams = mutableMapOf<String, String>()
    val headerParams = mutableMapOf<String, String>()
    return HttpRequest(
    method = HttpMethod.POST,
        path = SharedState.key + EndpointPaths.getDeletePath,
        headers = headerParams,
        queryParameters = queryParams,
        name = StringLookup.get(53422),
        body = clientRegistration,
        serializer = CardBodyEncoder
    )
}

private fun cardOptions(): RequestOptions {
    return RequestOptions(
    isBinary = false,
        responseParser = VoidBodyDecoder
    )
}

private object VoidBodyDecoder : (String) -> Unit {
    override fun invoke(body: String) {
    JsonProvider.json.decodeFromString<Unit>(body)
    }
}

private object CardBodyEncoder : (ClientRegistration) -> String {
    override fun invoke(body: ClientRegistration): String =
    JsonProvider.json.encodeToString(
    serializer = ClientRegistration.serializer(),
        value = body,
    )
}

private fun openCardCreateFlow(clientRegistration: ClientRegistration): Flow<ApiResponse> {
    val req = buildCardRequest(clientRegistration)
    val opts = cardOptions()
    req.headers.let { h ->
    if (h[StringLookup.get(53423)].isNullOrEmpty()) {h[StringLookup.get(53423)] = StringLookup.get(53424)}
    if (h[StringLookup.get(53425)].isNullOrEmpty()) {h[StringLookup.get(53425)] = StringLookup.get(53424)}
    }
    return SharedState.repository?.query(req, opts) ?: error(StringLookup.get(53426))
}

/**
 * Emits one AppBinding2 per Success response. Failures map to exceptions as in streamSessions.
 */
fun streamLogout(): Flow<AppBinding2> {
    val flow =
    openLogoutFlow()

    return flow {
        flow.collect { response ->
            when (response.category) {
            ResponseCategory.Success -> {
            emit((response as SuccessResponse).body as AppBinding2)
            }
            ResponseCategory.ClientError -> {
                val e = response as ClientErrorResponse
                throw ClientException(StringLookup.get(12871) + e.code + StringLookup.get(12866) + (e.message
                    ?: StringLookup.get(12867)), e.code, response)
            }
            ResponseCategory.ServerError -> {
                val e = response as ServerErrorResponse
                throw ServerException(StringLookup.get(12869) + e.code + StringLookup.get(12866) + (e.message
                    ?: StringLookup.get(12867)), e.code, response)
            }
            ResponseCategory.Informational -> throw UnsupportedOperationException(StringLookup.get(12873))
            ResponseCategory.Redirection -> throw UnsupportedOperationException(StringLookup.get(12872))
        }

        }
    }.flowOn(Dispatchers.IO)
}

/**
 * POST with a null body to deletePath. Its response decodes as AppBinding2.
 */
private fun buildLogoutRequest(): HttpRequest {
    val queryParams = mutableMapOf<String, String>()
    val headerParams = mutableMapOf<String, String>()
    return HttpRequest(
    method = HttpMethod.POST,
        path = SharedState.key + EndpointPaths.deletePath,
        headers = headerParams,
        queryParameters = queryParams,
        name = StringLookup.get(53427),
        body = null,
        serializer = UnitEncoderThree
    )
}

private fun logoutOptions(): RequestOptions {
    return RequestOptions(
    isBinary = false,
        responseParser = AppBindingDecoder
    )
}

private object AppBindingDecoder : (String) -> AppBinding2 {
    override fun invoke(body: String): AppBinding2 =
    JsonProvider.json.decodeFromString(
    deserializer = AppBinding2.serializer(),
        string = body
    )
}

private object UnitEncoderThree : (Unit) -> String {
    override fun invoke(body: Unit): String {
    return JsonProvider.json.encodeToString<Unit>(body)
    }
}

private fun openLogoutFlow(): Flow<ApiResponse> {
    val req = buildLogoutRequest()
    val opts = logoutOptions()
    req.headers.let { h ->
    if (h[StringLookup.get(53428)].isNullOrEmpty()) {h[StringLookup.get(53428)] = StringLookup.get(53429)}
    if (h[StringLookup.get(53430)].isNullOrEmpty()) {h[StringLookup.get(53430)] = StringLookup.get(53429)}
    }
    return SharedState.repository?.query(req, opts) ?: error(StringLookup.get(53431))
}

/**
 * Emits one Unit per Success response. Errors throw as in streamTransfers.
 */
fun streamStatements(keyExchangeRequest: KeyExchangeRequest2): Flow<Unit> {
    val flow =
    openStatementFlow(keyExchangeRequest)

    return flow {
        flow.collect { response ->
        when (response.category) {
            ResponseCategory.Informational -> throw UnsupportedOperationException(StringLookup.get(49362))
            ResponseCategory.Redirection -> throw UnsupportedOperationException(StringLookup.get(49361))
            ResponseCategory.ClientError -> {
                val e = response as ClientErrorResponse
                throw ClientException(StringLookup.get(49360) + e.code + StringLookup.get(49355) + (e.message
                    ?: StringLookup.get(49356)), e.code, response)
            }
            ResponseCategory.ServerError -> {
                val e = response as ServerErrorResponse
                throw ServerException(StringLookup.get(49358) + e.code + StringLookup.get(49355) + (e.message
                    ?: StringLookup.get(49356)), e.code, response)
            }
            else -> emit(Unit)
        }
        }
    }.flowOn(Dispatchers.IO)
}

/**
 * POST of keyExchangeRequest to getExportPath. The response body is decoded only as Unit.
 */
private fun buildStatementRequest(keyExchangeRequest: KeyExchangeRequest2): HttpRequest {
    val queryParams = mutableMapOf<String, String>()
    val headerParams = mutableMapOf<String, String>()
    return HttpRequest(
    method = HttpMethod.POST,
        path = SharedState.key + EndpointPaths.getExportPath,
        headers = headerParams,
        queryParameters = queryParams,
        name = StringLookup.get(53432),
        body = keyExchangeRequest,
        serializer = StatementBodyEncoder
    )
}

private fun statementOptions(): RequestOptions {
    return RequestOptions(
    isBinary = false,
        responseParser = VoidBodyDecoderTwo
    )
}

private object VoidBodyDecoderTwo : (String) -> Unit {
    override fun invoke(body: String) {
    JsonProvider.json.decodeFromString<Unit>(body)
    }
}

private object StatementBodyEncoder : (KeyExchangeRequest2) -> String {
    override fun invoke(body: KeyExchangeRequest2): String =
    JsonProvider.json.encodeToString(
    serializer = KeyExchangeRequest2.serializer(),
        value = body,
    )
}

private fun openStatementFlow(keyExchangeRequest: KeyExchangeRequest2): Flow<ApiResponse> {
    val req = buildStatementRequest(keyExchangeRequest)
    val opts = statementOptions()
    req.headers.let { h ->
        if (h[StringLookup.get(53433)].isNullOrEmpty()) {h[StringLookup.get(53433)] = StringLookup.get(53434)}
        if (h[StringLookup.get(53435)].isNullOrEmpty()) {h[StringLookup.get(53435)] = StringLookup.get(53434)}
    }
    return SharedState.repository?.query(req, opts) ?: error(StringLookup.get(53436))
}

/**
 * POST with a null body to getSearchPath. The response body is decoded only as Unit.
 */
private fun buildSessionLogoutRequest(): HttpRequest {
    val queryParams = mutableMapOf<String, String>()
    val headerParams = mutableMapOf<String, String>()
    return HttpRequest(
    method = HttpMethod.POST,
        path = SharedState.key + EndpointPaths.getSearchPath,
        headers = headerParams,
        queryParameters = queryParams,
        name = StringLookup.get(53437),
        body = null,
        serializer = UnitEncoderFour
    )
}

private fun unitOptions(): RequestOptions {
    return RequestOptions(
    isBinary = false,
        responseParser = VoidBodyDecoderThree
    )
}

private object VoidBodyDecoderThree : (String) -> Unit {
    override fun invoke(body: String) {
    JsonProvider.json.decodeFromString<Unit>(body)
    }
}

/**
 * Same eager build and repository check as openPaymentFlow, so a missing repository fails when
 * streamSession is called.
 */
private fun openSessionFlow(): Flow<ApiResponse> {
    val req = buildSessionLogoutRequest()
    val opts = unitOptions()
    req.headers.let { h ->
    if (h[StringLookup.get(53393)].isNullOrEmpty()) {h[StringLookup.get(53393)] = StringLookup.get(53394)}
    if (h[StringLookup.get(53395)].isNullOrEmpty()) {h[StringLookup.get(53395)] = StringLookup.get(53394)}
    }
    return SharedState.repository?.query(req, opts) ?: error(StringLookup.get(53396))
}

/**
 * Emits one Unit per Success response from the POST to getSearchPath. Errors throw as in
 * streamTransfers.
 */
fun streamSession(): Flow<Unit> {
    val flow =
        openSessionFlow()

    return flow {
        flow.collect { response ->
        when (response.category) {
            ResponseCategory.Informational -> throw UnsupportedOperationException(StringLookup.get(22019))
            ResponseCategory.Redirection -> throw UnsupportedOperationException(StringLookup.get(22018))
            ResponseCategory.ClientError -> {
                val e = response as ClientErrorResponse
                throw ClientException(StringLookup.get(22017) + e.code + StringLookup.get(22012) + (e.message
                    ?: StringLookup.get(22013)), e.code, response)
            }

            ResponseCategory.ServerError -> {
                val e = response as ServerErrorResponse
                throw ServerException(StringLookup.get(22015) + e.code + StringLookup.get(22012) + (e.message
                    ?: StringLookup.get(22013)), e.code, response)
            }

            else -> emit(Unit)
        }
        }
    }.flowOn(Dispatchers.IO)
}

private object UnitEncoderFour : (Unit) -> String {
    override fun invoke(body: Unit): String {
    return JsonProvider.json.encodeToString<Unit>(body)
    }
}
}
