/*
 * Builds the HTTP calls for a set of endpoints under SharedState.baseUrl and exposes each one as a
 * coroutine Flow. Each call takes the same path. A build…Request helper makes the HttpRequest from
 * a method, an EndpointPaths value, an optional body and an encoder. A build…Options helper sets
 * how the response body is decoded. The …Flow function then fills two headers with a default and
 * passes request and options to SharedState.repository.query. Public fetch methods either reduce
 * that response flow to Unit through withStatusCheck or wrap it in a typed flow whose element is
 * the decoded body, and run the upstream work on Dispatchers.IO.
 */
package app.api2

import api.client.core.ApiResponse
import api.client.core.BaseApiClient
import api.client.core.HttpMethod
import api.client.core.HttpRequest
import api.client.core.RequestOptions
import api.client.core.SharedState
import app.model10.AccessCode2
import app.model10.AccessInfo
import app.model10.CertificateBundle
import app.model10.Choice3
import app.model10.ChangePinRequest
import app.model10.CreateRequest
import app.model10.SessionToken
import app.model10.Status3
import app.model10.LabelType
import app.model10.Nonce
import app.model10.Pin2
import app.model10.PinAuthRequest
import app.model10.UserPreference
import app.model10.SwitchToMobileRequest
import app.strings.StringLookup
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.flowOn

/**
 * Keeps no state of its own: every builder reads SharedState.baseUrl and SharedState.repository at
 * call time, so a change to either takes effect on the next call.
 */
class RequestFlows2 : BaseApiClient() {

    /**
     * Each path is looked up once, when the object is first accessed, and is shared by all
     * builders. Builders append a path straight after SharedState.baseUrl with no separator added,
     * so any slash between them must come from one of those two values.
     */
    object EndpointPaths {
        val rootPath = StringLookup.lookup(54289)
        val accountsPath = StringLookup.lookup(54290)
        val queryPath = StringLookup.lookup(54291)
        val paymentsPath = StringLookup.lookup(54292)
        val transfersPath = StringLookup.lookup(54293)
        val cardsPath = StringLookup.lookup(54294)
        private val historyPath = StringLookup.lookup(54295)
        private val detailsPath = StringLookup.lookup(54296)
        val statementsPath = StringLookup.lookup(54297)
        val postPath = StringLookup.lookup(54298)
        val updatePath = StringLookup.lookup(54299)
        val deletePath = StringLookup.lookup(54300)
        val listPath = StringLookup.lookup(54301)
    }

    // Throws on non-success responses and emits Unit for each successful one.
    private fun Flow<ApiResponse>.withStatusCheck(): Flow<Unit> {
        val upstream = this
        return object : Flow<Unit> {
            override suspend fun collect(collector: FlowCollector<Unit>) {
                upstream.collect(collectWithStatusCheck(collector))
            }
        }
    }

    /**
     * Options default to leaving the body unchanged; fetchStream passes ItemPayloadDecoder options
     * so the same request yields UserPreference. The repository is read here, when the function
     * runs, so a null repository throws IllegalStateException from the fetch method itself, before
     * any flow exists to collect.
     */
    private fun executePinAuth(pinAuth: PinAuthRequest, options: RequestOptions = buildPinAuthOptions()): Flow<ApiResponse> {
        val request = buildPinAuthRequest(pinAuth)
        val firstHeader = StringLookup.lookup(55876)
        val defaultHeaderValue = StringLookup.lookup(55877)
        // A header that already has a non-empty value is kept; only a missing or empty one gets
        // the default, and both headers share that one default value.
        if (request.headers[firstHeader].isNullOrEmpty()) request.headers[firstHeader] = defaultHeaderValue
        val secondHeader = StringLookup.lookup(55878)
        if (request.headers[secondHeader].isNullOrEmpty()) request.headers[secondHeader] = defaultHeaderValue
        return SharedState.repository?.query(request, options) ?: throw IllegalStateException(StringLookup.lookup(55879))
    }

    /**
     * POSTs pinAuth to statementsPath, encoded by UpdateRequestEncoder. New header and query maps
     * are made for each call, so the header defaults written afterwards touch only this request.
     */
    private fun buildPinAuthRequest(pinAuth: PinAuthRequest) = HttpRequest(HttpMethod.POST, SharedState.baseUrl + EndpointPaths.statementsPath, LinkedHashMap(), LinkedHashMap(), StringLookup.lookup(55932), pinAuth, UpdateRequestEncoder)

    private fun buildPinAuthOptions() = RequestOptions(false) { it }

    /**
     * flowOn(Dispatchers.IO) runs the request and the status check on the IO dispatcher, while
     * values and upstream exceptions still reach the collector in the collector's own context.
     */
    fun fetchPinAuthStream(pinAuth: PinAuthRequest): Flow<Unit> = executePinAuth(pinAuth).withStatusCheck().flowOn(Dispatchers.IO)

    /** [executePinAuth] with the body read as the signed-in [UserPreference]; a response that is not a success ends the flow with its exception. */
    fun fetchStream(pinAuth: PinAuthRequest): Flow<UserPreference> =
        ResultFlow<UserPreference>(executePinAuth(pinAuth, RequestOptions(false, ItemPayloadDecoder))).flowOn(Dispatchers.IO)

    /**
     * Same steps as executePinAuth, with fixed options and no body argument.
     */
    private fun postFlow(): Flow<ApiResponse> {
        val request = buildPostRequest()
        val options = buildPostOptions()
        val firstHeader = StringLookup.lookup(55881)
        val defaultHeaderValue = StringLookup.lookup(55882)
        if (request.headers[firstHeader].isNullOrEmpty()) request.headers[firstHeader] = defaultHeaderValue
        val secondHeader = StringLookup.lookup(55883)
        if (request.headers[secondHeader].isNullOrEmpty()) request.headers[secondHeader] = defaultHeaderValue
        return SharedState.repository?.query(request, options) ?: throw IllegalStateException(StringLookup.lookup(55884))
    }

    /**
     * Sends no body (null), and the encoder slot takes an identity lambda.
     */
    private fun buildPostRequest() = HttpRequest(HttpMethod.POST, SharedState.baseUrl + EndpointPaths.postPath, LinkedHashMap(), LinkedHashMap(), StringLookup.lookup(55880), null) { it }

    private fun buildPostOptions() = RequestOptions(false) { it }

    fun fetchPostStream(): Flow<Unit> = postFlow().withStatusCheck().flowOn(Dispatchers.IO)

    /**
     * Public, unlike most flow builders here, so a caller can read the raw ApiResponse.
     * fetchChangePinStream reduces the same flow to Unit.
     */
    fun changePinFlow(changePin: ChangePinRequest): Flow<ApiResponse> {
        val request = buildChangePinRequest(changePin)
        val options = buildChangePinOptions()
        val firstHeader = StringLookup.lookup(55886)
        val defaultHeaderValue = StringLookup.lookup(55887)
        if (request.headers[firstHeader].isNullOrEmpty()) request.headers[firstHeader] = defaultHeaderValue
        val secondHeader = StringLookup.lookup(55888)
        if (request.headers[secondHeader].isNullOrEmpty()) request.headers[secondHeader] = defaultHeaderValue
        return SharedState.repository?.query(request, options) ?: throw IllegalStateException(StringLookup.lookup(55889))
    }

    /**
     * The body is encoded through the function reference ModelEncoder::encode rather than an
     * encoder object.
     */
    private fun buildChangePinRequest(changePin: ChangePinRequest) = HttpRequest(HttpMethod.POST, SharedState.baseUrl + EndpointPaths.updatePath, LinkedHashMap(), LinkedHashMap(), StringLookup.lookup(55885), changePin, ModelEncoder::encode)

    private fun buildChangePinOptions() = RequestOptions(false) { it }

    fun fetchChangePinStream(changePin: ChangePinRequest): Flow<Unit> = changePinFlow(changePin).withStatusCheck().flowOn(Dispatchers.IO)

    /**
     * Also public and raw, like changePinFlow. The null-repository check throws at call time here
     * too.
     */
    fun pinFlow(pin: Pin2): Flow<ApiResponse> {
        val request = buildPinRequest(pin)
        val options = buildPinOptions()
        val firstHeader = StringLookup.lookup(55891)
        val defaultHeaderValue = StringLookup.lookup(55892)
        if (request.headers[firstHeader].isNullOrEmpty()) request.headers[firstHeader] = defaultHeaderValue
        val secondHeader = StringLookup.lookup(55893)
        if (request.headers[secondHeader].isNullOrEmpty()) request.headers[secondHeader] = defaultHeaderValue
        return SharedState.repository?.query(request, options) ?: throw IllegalStateException(StringLookup.lookup(55894))
    }

    /**
     * POSTs the pin to deletePath, encoded by ValueEncoder::encode.
     */
    private fun buildPinRequest(pin: Pin2) = HttpRequest(HttpMethod.POST, SharedState.baseUrl + EndpointPaths.deletePath, LinkedHashMap(), LinkedHashMap(), StringLookup.lookup(55890), pin, ValueEncoder::encode)

    private fun buildPinOptions() = RequestOptions(false) { it }

    fun fetchPinStream(pin: Pin2): Flow<Unit> = pinFlow(pin).withStatusCheck().flowOn(Dispatchers.IO)

    /**
     * No arguments: each call builds a fresh GET with no body.
     */
    private fun getFlow(): Flow<ApiResponse> {
        val request = buildGetRequest()
        val options = buildGetOptions()
        val firstHeader = StringLookup.lookup(55896)
        val defaultHeaderValue = StringLookup.lookup(55897)
        if (request.headers[firstHeader].isNullOrEmpty()) request.headers[firstHeader] = defaultHeaderValue
        val secondHeader = StringLookup.lookup(55898)
        if (request.headers[secondHeader].isNullOrEmpty()) request.headers[secondHeader] = defaultHeaderValue
        return SharedState.repository?.query(request, options) ?: throw IllegalStateException(StringLookup.lookup(55899))
    }

    private fun buildGetRequest() = HttpRequest(HttpMethod.GET, SharedState.baseUrl + EndpointPaths.listPath, LinkedHashMap(), LinkedHashMap(), StringLookup.lookup(55895), null) { it }

    /**
     * Decoding lives in the options: ValueDecoder.decode turns each body into the value that
     * fetchGetStream emits as Status3.
     */
    private fun buildGetOptions() = RequestOptions(false) { ValueDecoder.decode(it) }

    /** The [Status3] body of each response; a response that is not a success ends the flow with its exception. */
    fun fetchGetStream(): Flow<Status3> = ResponseErrorFlow(getFlow()).flowOn(Dispatchers.IO)

    private fun rootFlow(): Flow<ApiResponse> {
        val request = buildRootRequest()
        val options = buildRootOptions()
        val firstHeader = StringLookup.lookup(55901)
        val defaultHeaderValue = StringLookup.lookup(55902)
        if (request.headers[firstHeader].isNullOrEmpty()) request.headers[firstHeader] = defaultHeaderValue
        val secondHeader = StringLookup.lookup(55903)
        if (request.headers[secondHeader].isNullOrEmpty()) request.headers[secondHeader] = defaultHeaderValue
        return SharedState.repository?.query(request, options) ?: throw IllegalStateException(StringLookup.lookup(55904))
    }

    /**
     * GET on rootPath with no body; the response is decoded by RecordDecoder in buildRootOptions.
     */
    private fun buildRootRequest() = HttpRequest(HttpMethod.GET, SharedState.baseUrl + EndpointPaths.rootPath, LinkedHashMap(), LinkedHashMap(), StringLookup.lookup(55900), null) { it }

    private fun buildRootOptions() = RequestOptions(false) { RecordDecoder.decode(it) }

    /**
     * Element type CertificateBundle comes from RecordErrorFlow wrapped around rootFlow's
     * responses decoded by RecordDecoder.
     */
    fun fetchRootStream(): Flow<CertificateBundle> = RecordErrorFlow(rootFlow()).flowOn(Dispatchers.IO)

    private fun cardsFlow(): Flow<ApiResponse> {
        val request = buildCardsRequest()
        val options = buildCardsOptions()
        val firstHeader = StringLookup.lookup(55906)
        val defaultHeaderValue = StringLookup.lookup(55907)
        if (request.headers[firstHeader].isNullOrEmpty()) request.headers[firstHeader] = defaultHeaderValue
        val secondHeader = StringLookup.lookup(55908)
        if (request.headers[secondHeader].isNullOrEmpty()) request.headers[secondHeader] = defaultHeaderValue
        return SharedState.repository?.query(request, options) ?: throw IllegalStateException(StringLookup.lookup(55909))
    }

    /**
     * GET on accountsPath with no body; buildCardsOptions decodes with NonceJsonDecoder, and
     * fetchCardsStream emits the result as Nonce.
     */
    private fun buildCardsRequest() = HttpRequest(HttpMethod.GET, SharedState.baseUrl + EndpointPaths.accountsPath, LinkedHashMap(), LinkedHashMap(), StringLookup.lookup(55905), null) { it }

    private fun buildCardsOptions() = RequestOptions(false, NonceJsonDecoder)

    fun fetchCardsStream(): Flow<Nonce> = NonceResponseFlow(cardsFlow()).flowOn(Dispatchers.IO)

    /**
     * Both filters are optional and are passed straight to buildQueryRequest.
     */
    private fun queryFlow(labelType: LabelType?, choice: Choice3?): Flow<ApiResponse> {
        val request = buildQueryRequest(labelType, choice)
        val options = buildQueryOptions()
        val firstHeader = StringLookup.lookup(55913)
        val defaultHeaderValue = StringLookup.lookup(55914)
        if (request.headers[firstHeader].isNullOrEmpty()) request.headers[firstHeader] = defaultHeaderValue
        val secondHeader = StringLookup.lookup(55915)
        if (request.headers[secondHeader].isNullOrEmpty()) request.headers[secondHeader] = defaultHeaderValue
        return SharedState.repository?.query(request, options) ?: throw IllegalStateException(StringLookup.lookup(55916))
    }

    /**
     * Builds the query map itself and passes it to HttpRequest, unlike the other builders, which
     * pass an empty one.
     */
    private fun buildQueryRequest(labelType: LabelType?, choice: Choice3?): HttpRequest {
        val query = LinkedHashMap<String, List<String>>()
        // A parameter is added only when its argument is non-null, as a one-element list holding
        // its toString(). LinkedHashMap keeps the label-type entry ahead of the choice entry. With
        // labelType null and choice set, the map holds just the choice entry; with both null it is
        // empty and the GET carries no query values.
        if (labelType != null) query[StringLookup.lookup(55910)] = listOf(labelType.toString())
        if (choice != null) query[StringLookup.lookup(55911)] = listOf(choice.toString())
        val headers = LinkedHashMap<String, String>()
        return HttpRequest(HttpMethod.GET, SharedState.baseUrl + EndpointPaths.queryPath, headers, query, StringLookup.lookup(55912), null) { it }
    }

    private fun buildQueryOptions() = RequestOptions(false) { it }

    /**
     * Only the success of the response matters here; any body is dropped by withStatusCheck.
     */
    fun fetchQueryStream(labelType: LabelType?, choice: Choice3?): Flow<Unit> = queryFlow(labelType, choice).withStatusCheck().flowOn(Dispatchers.IO)

    /**
     * accessCode may be null and then goes into the request as a null body for
     * RequestModelJsonEncoder. fetchAccessCodeStream and fetchBodyCStream both start here, and
     * each call builds its own request.
     */
    private fun accessCodeFlow(accessCode: AccessCode2?): Flow<ApiResponse> {
        val request = buildAccessCodeRequest(accessCode)
        val options = buildAccessCodeOptions()
        val firstHeader = StringLookup.lookup(55918)
        val defaultHeaderValue = StringLookup.lookup(55919)
        if (request.headers[firstHeader].isNullOrEmpty()) request.headers[firstHeader] = defaultHeaderValue
        val secondHeader = StringLookup.lookup(55920)
        if (request.headers[secondHeader].isNullOrEmpty()) request.headers[secondHeader] = defaultHeaderValue
        return SharedState.repository?.query(request, options) ?: throw IllegalStateException(StringLookup.lookup(55921))
    }

    private fun buildAccessCodeRequest(accessCode: AccessCode2?) = HttpRequest(HttpMethod.POST, SharedState.baseUrl + EndpointPaths.paymentsPath, LinkedHashMap(), LinkedHashMap(), StringLookup.lookup(55917), accessCode, RequestModelJsonEncoder)

    /**
     * A decoder is set even for the Unit stream because fetchBodyCStream uses these same options
     * to emit AccessInfo.
     */
    private fun buildAccessCodeOptions() = RequestOptions(false, ResponseModelJsonDecoder)

    fun fetchAccessCodeStream(accessCode: AccessCode2?): Flow<Unit> = accessCodeFlow(accessCode).withStatusCheck().flowOn(Dispatchers.IO)

    /**
     * The same request as [fetchAccessCodeStream], emitting each decoded [AccessInfo] body; the
     * data repository reads it under this name.
     */
    internal fun fetchBodyCStream(accessCode: AccessCode2?): Flow<AccessInfo> = AccessInfoResponseFlow(accessCodeFlow(accessCode)).flowOn(Dispatchers.IO)

    /**
     * Same header and repository steps as the others; only a Unit stream is built on it.
     */
    private fun switchToMobileFlow(switchToMobile: SwitchToMobileRequest): Flow<ApiResponse> {
        val request = buildSwitchToMobileRequest(switchToMobile)
        val options = buildSwitchToMobileOptions()
        val firstHeader = StringLookup.lookup(55923)
        val defaultHeaderValue = StringLookup.lookup(55924)
        if (request.headers[firstHeader].isNullOrEmpty()) request.headers[firstHeader] = defaultHeaderValue
        val secondHeader = StringLookup.lookup(55925)
        if (request.headers[secondHeader].isNullOrEmpty()) request.headers[secondHeader] = defaultHeaderValue
        return SharedState.repository?.query(request, options) ?: throw IllegalStateException(StringLookup.lookup(55926))
    }

    /**
     * POSTs switchToMobile to transfersPath, encoded by SwitchToMobileRequestJsonEncoder.
     */
    private fun buildSwitchToMobileRequest(switchToMobile: SwitchToMobileRequest) = HttpRequest(HttpMethod.POST, SharedState.baseUrl + EndpointPaths.transfersPath, LinkedHashMap(), LinkedHashMap(), StringLookup.lookup(55922), switchToMobile, SwitchToMobileRequestJsonEncoder)

    private fun buildSwitchToMobileOptions() = RequestOptions(false) { it }

    fun fetchSwitchToMobileStream(switchToMobile: SwitchToMobileRequest): Flow<Unit> = switchToMobileFlow(switchToMobile).withStatusCheck().flowOn(Dispatchers.IO)

    /**
     * Options default to the identity decoder. fetchAStream passes ResultPayloadDecoder options
     * instead, so one request builder serves both the Unit stream and the SessionToken stream.
     */
    private fun createFlow(createRequest: CreateRequest, options: RequestOptions = buildCreateOptions()): Flow<ApiResponse> {
        val request = buildCreateRequest(createRequest)
        val firstHeader = StringLookup.lookup(55928)
        val defaultHeaderValue = StringLookup.lookup(55929)
        if (request.headers[firstHeader].isNullOrEmpty()) request.headers[firstHeader] = defaultHeaderValue
        val secondHeader = StringLookup.lookup(55930)
        if (request.headers[secondHeader].isNullOrEmpty()) request.headers[secondHeader] = defaultHeaderValue
        return SharedState.repository?.query(request, options) ?: throw IllegalStateException(StringLookup.lookup(55931))
    }

    /**
     * POSTs createRequest to cardsPath, encoded by CreateRequestEncoder.
     */
    private fun buildCreateRequest(createRequest: CreateRequest) = HttpRequest(HttpMethod.POST, SharedState.baseUrl + EndpointPaths.cardsPath, LinkedHashMap(), LinkedHashMap(), StringLookup.lookup(55927), createRequest, CreateRequestEncoder)

    private fun buildCreateOptions() = RequestOptions(false) { it }

    /**
     * Uses the default identity options, since withStatusCheck discards the body.
     */
    fun fetchCreateStream(createRequest: CreateRequest): Flow<Unit> = createFlow(createRequest).withStatusCheck().flowOn(Dispatchers.IO)

    /** [createFlow] with the body read as a [SessionToken]; a response that is not a success ends the flow with its exception. */
    fun fetchAStream(createRequest: CreateRequest): Flow<SessionToken> =
        MappedFlow<SessionToken>(createFlow(createRequest, RequestOptions(false, ResultPayloadDecoder))).flowOn(Dispatchers.IO)

}
