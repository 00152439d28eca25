/*
 * Turns each banking endpoint call into a Kotlin Flow. A public method calls a private execute
 * method, which gets an HttpRequest from a build method and a RequestOptions holding the response
 * decoder from an options method. The execute method then fills in two default headers and passes
 * both objects to SharedState.requestExecutor, which returns a Flow<ApiResponse>. The public
 * method wraps that flow in a mapper such as CheckedFlow or DataFlow, which turns non-success
 * categories into exceptions, and moves upstream work onto Dispatchers.IO with flowOn. The request
 * is built and submitted when the public method is called, not when its flow is collected.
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
import app.model10.ChannelDto
import app.model10.EligibleAccounts
import app.model10.PaymentRequest7
import app.model10.Redirect
import app.model10.ProductRequest2
import app.model10.RequestPayload
import app.model10.ReturnUrl
import app.model10.SignedPayload2
import app.strings.StringLookup
import com.obtavex.banking.api.client.infrastructure.ClientException
import com.obtavex.banking.api.client.infrastructure.ServerException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.serialization.decodeFromString
import java.net.URI

/**
 * Declares no fields. SharedState.baseUrl and SharedState.requestExecutor are read on each public
 * call, so they must be set before the first one, and changing them affects only later calls.
 */
class BankingFlows : BaseApiClient() {
    /**
     * Relative paths that build methods append to SharedState.baseUrl by plain string
     * concatenation, so a slash must sit on exactly one side of the join, e.g. a base without a
     * trailing slash and a path starting with one. The values are looked up once, when the object
     * is first touched, and reused for every request.
     */
    object ApiPaths {
        val getWithQueryPath: String = StringLookup.get(9623)
        val getWithoutQueryPath: String = StringLookup.get(9624)
        private val getWithoutQueryExtraPath: String = StringLookup.get(9625)
        val getWithQueryAndTagPath: String = StringLookup.get(9626)
        private val getWithQueryAndTagExtraPath: String = StringLookup.get(9627)
        val postWithoutBodyPath: String = StringLookup.get(9628)
        val productRequestPath: String = StringLookup.get(9629)
        private val productRequestExtraPath: String = StringLookup.get(9630)
        val postWithoutBodyAltPath: String = StringLookup.get(9631)
        val requestPayloadPath: String = StringLookup.get(9632)
        val signedPayloadPath: String = StringLookup.get(9633)
        private val signedPayloadExtraPath: String = StringLookup.get(9634)
        val signedPayloadNoContentPath: String = StringLookup.get(9635)
    }

    /**
     * Adapts a response flow for endpoints whose body is not needed. Each success becomes one
     * Unit, and the four other categories end collection with an exception, so a collector sees
     * either Unit items or a throw.
     */
    class CheckedFlow(private val flow: Flow<ApiResponse>) : Flow<Unit> {
        override suspend fun collect(collector: FlowCollector<Unit>) {
            // The wrapped flow is collected only when this flow is, with every response routed
            // through CheckedCollector to the downstream collector.
            flow.collect(CheckedCollector(collector))
        }

        class CheckedCollector(private val collector: FlowCollector<Unit>) :
            FlowCollector<ApiResponse> {
            /**
             * An exception thrown here escapes from the upstream collect, stops the rest of that
             * flow and reaches whoever collects the CheckedFlow.
             */
            override suspend fun emit(value: ApiResponse) {
                val response = value
                when (response.category) {
                    // The body is dropped; only the success category matters.
                    ResponseCategory.Success -> collector.emit(Unit)

                    // Informational and redirection responses are not turned into a value; they
                    // end collection with UnsupportedOperationException.
                    ResponseCategory.Informational -> throw UnsupportedOperationException(
                        StringLookup.get(45929)
                    )

                    ResponseCategory.Redirection -> throw UnsupportedOperationException(
                        StringLookup.get(45928)
                    )

                    ResponseCategory.ClientError -> {
                        // The cast relies on the executor pairing the ClientError category with a
                        // ClientErrorResponse; any other pairing fails here with
                        // ClassCastException instead of ClientException.
                        val e = response as ClientErrorResponse
                        // The message is a prefix, the status code, a separator and the server
                        // message, or a fallback text when the message is null. For example,
                        // status 404 with a null message gives prefix + "404" + separator +
                        // fallback. The code and the full response travel with the exception for
                        // callers that need more detail.
                        throw ClientException(
                            StringLookup.get(45927) + e.statusCode +
                                StringLookup.get(45922) + (e.message ?: StringLookup.get(45923)),
                            e.statusCode, response
                        )
                    }

                    ResponseCategory.ServerError -> {
                        // Same message shape as the client branch but with its own prefix, so
                        // callers can tell server failures apart by exception type as well as by
                        // text.
                        val e = response as ServerErrorResponse
                        throw ServerException(
                            StringLookup.get(45925) + e.statusCode +
                                StringLookup.get(45922) + (e.message ?: StringLookup.get(45923)),
                            e.statusCode, response
                        )
                    }
                }
            }
        }
    }

    /**
     * Like CheckedFlow, but passes the decoded body on untyped, so callers of the Flow<*> methods
     * must cast the items to whatever the options' decoder produced.
     */
    class DataFlow(private val flow: Flow<ApiResponse>) : Flow<Any?> {
        override suspend fun collect(collector: FlowCollector<Any?>) {
            flow.collect(DataCollector(collector))
        }

        // Emits the decoded body of successful responses, throws for every other category
        class DataCollector(private val collector: FlowCollector<Any?>) :
            FlowCollector<ApiResponse> {
            override suspend fun emit(value: ApiResponse) {
                val response = value
                when (response.category) {
                    // data is emitted as is, so a null body reaches the collector as null rather
                    // than being skipped.
                    ResponseCategory.Success -> collector.emit((response as SuccessResponse).data)

                    ResponseCategory.Informational -> throw UnsupportedOperationException(
                        StringLookup.get(45929)
                    )

                    ResponseCategory.Redirection -> throw UnsupportedOperationException(
                        StringLookup.get(45928)
                    )

                    ResponseCategory.ClientError -> {
                        val e = response as ClientErrorResponse
                        throw ClientException(
                            StringLookup.get(45927) + e.statusCode +
                                StringLookup.get(45922) + (e.message ?: StringLookup.get(45923)),
                            e.statusCode, response
                        )
                    }

                    ResponseCategory.ServerError -> {
                        val e = response as ServerErrorResponse
                        throw ServerException(
                            StringLookup.get(45925) + e.statusCode +
                                StringLookup.get(45922) + (e.message ?: StringLookup.get(45923)),
                            e.statusCode, response
                        )
                    }
                }
            }
        }
    }

    /**
     * Query parameters are inserted in a fixed order (value, optional value, channel) into an
     * insertion-ordered map, each key holding a one-element list.
     */
    private fun buildGetRequest(
        value: String,
        channel: ChannelDto,
        optionalValue: String?,
    ): HttpRequest {
        val queryParams = mutableMapOf<String, List<String>>()
        queryParams[StringLookup.get(1765)] = listOf(value.toString())
        // A null optionalValue leaves its key out entirely rather than sending an empty parameter.
        optionalValue?.let { queryParams[StringLookup.get(1766)] = listOf(it) }
        // channel is sent as its toString() text, so whatever that returns is what the server
        // receives.
        queryParams[StringLookup.get(1767)] = listOf(channel.toString())
        val url = SharedState.baseUrl + ApiPaths.getWithQueryPath
        // A GET carries no body: the body is null and the serializer returns an empty string
        // whatever it is given. The header map starts empty and is filled afterwards by the
        // execute method.
        return HttpRequest(
            HttpMethod.GET, url, mutableMapOf(), queryParams, StringLookup.get(1768),
            null, { "" }
        )
    }

    private fun getWithQueryOptions(): RequestOptions {
        // The response text is decoded as the payment request. Text that does not fit it fails
        // inside the parser, not in PayloadFlow.
        return RequestOptions(false, PayloadDecoder::decode)
    }

    /**
     * Header defaults are applied to the map the builder created, after building and before the
     * request reaches the executor.
     */
    private fun executeGetWithQuery(
        value: String,
        channel: ChannelDto,
        optionalValue: String?,
    ): Flow<ApiResponse> {
        val request = buildGetRequest(value, channel, optionalValue)
        val options = getWithQueryOptions()
        // Fill in default headers unless they are already set
        val firstHeader = StringLookup.get(1769)
        val defaultHeaderValue = StringLookup.get(1770)
        // A header counts as already set only when it exists with a non-empty value; a missing or
        // empty one is replaced. Both headers receive the same default text.
        if (request.headers[firstHeader].isNullOrEmpty()) {
            request.headers[firstHeader] = defaultHeaderValue
        }
        val secondHeader = StringLookup.get(1771)
        if (request.headers[secondHeader].isNullOrEmpty()) {
            request.headers[secondHeader] = defaultHeaderValue
        }
        // If no executor is installed, this throws IllegalStateException at once, while the public
        // method is being called, not later during collection.
        return SharedState.requestExecutor?.execute(request, options)
            ?: throw IllegalStateException(StringLookup.get(1772))
    }

    /**
     * No query parameters, a null body and an empty-string serializer, so the POST is sent with no
     * content.
     */
    private fun buildPostRequestNoBody(): HttpRequest {
        val queryParams = mutableMapOf<String, List<String>>()
        val url = SharedState.baseUrl + ApiPaths.postWithoutBodyPath
        return HttpRequest(
            HttpMethod.POST, url, mutableMapOf(), queryParams, StringLookup.get(1786),
            null, { "" }
        )
    }

    private fun postWithoutBodyOptions(): RequestOptions {
        // Decodes the return URL from the response text. This endpoint and postWithoutBodyAlt use
        // different decoders for the same ReturnUrl result.
        return RequestOptions(false, ReturnUrlStringDecoder::decodeReturnUrlAlt)
    }

    /**
     * Same header defaulting and executor check as executeGetWithQuery, with its own header names,
     * default value and error text.
     */
    private fun executePostWithoutBody(): Flow<ApiResponse> {
        val request = buildPostRequestNoBody()
        val options = postWithoutBodyOptions()
        val firstHeader = StringLookup.get(1787)
        val defaultHeaderValue = StringLookup.get(1788)
        if (request.headers[firstHeader].isNullOrEmpty()) {
            request.headers[firstHeader] = defaultHeaderValue
        }
        val secondHeader = StringLookup.get(1789)
        if (request.headers[secondHeader].isNullOrEmpty()) {
            request.headers[secondHeader] = defaultHeaderValue
        }
        return SharedState.requestExecutor?.execute(request, options)
            ?: throw IllegalStateException(StringLookup.get(1790))
    }

    /**
     * Same shape as buildGetRequest (value, optional value, channel), but with its own parameter
     * keys and the getWithQueryAndTagPath endpoint.
     */
    private fun buildGetRequestStrings(
        value: String,
        channel: ChannelDto,
        optionalValue: String?,
    ): HttpRequest {
        val queryParams = mutableMapOf<String, List<String>>()
        queryParams[StringLookup.get(1778)] = listOf(value.toString())
        optionalValue?.let { queryParams[StringLookup.get(1779)] = listOf(it) }
        queryParams[StringLookup.get(1780)] = listOf(channel.toString())
        val url = SharedState.baseUrl + ApiPaths.getWithQueryAndTagPath
        return HttpRequest(
            HttpMethod.GET, url, mutableMapOf(), queryParams, StringLookup.get(1781),
            null, { "" }
        )
    }

    private fun getWithQueryAndTagOptions(): RequestOptions {
        // The text is parsed into a generic JsonElement tree instead of a model class; invalid
        // JSON makes parseToJsonElement throw a SerializationException.
        return RequestOptions(false, { JsonProvider.getJson().parseToJsonElement(it) })
    }

    private fun executeGetWithQueryAndTag(
        value: String,
        channel: ChannelDto,
        optionalValue: String?,
    ): Flow<ApiResponse> {
        val request = buildGetRequestStrings(value, channel, optionalValue)
        val options = getWithQueryAndTagOptions()
        val firstHeader = StringLookup.get(1782)
        val defaultHeaderValue = StringLookup.get(1783)
        if (request.headers[firstHeader].isNullOrEmpty()) {
            request.headers[firstHeader] = defaultHeaderValue
        }
        val secondHeader = StringLookup.get(1784)
        if (request.headers[secondHeader].isNullOrEmpty()) {
            request.headers[secondHeader] = defaultHeaderValue
        }
        return SharedState.requestExecutor?.execute(request, options)
            ?: throw IllegalStateException(StringLookup.get(1785))
    }

    /**
     * Serializes the SignedPayload2 body with BodySerializer, which encodes it the same way as the
     * lambda in buildSignedPayloadRequest.
     */
    private fun buildSignedPayloadNoContentRequest(
        payload: SignedPayload2,
    ): HttpRequest {
        val queryParams = mutableMapOf<String, List<String>>()
        val url = SharedState.baseUrl + ApiPaths.signedPayloadNoContentPath
        return HttpRequest(
            HttpMethod.POST, url, mutableMapOf(), queryParams, StringLookup.get(1760),
            payload, BodySerializer
        )
    }

    private fun signedPayloadNoContentOptions(): RequestOptions {
        // UnitDecoder only parses the text and returns nothing, and CheckedFlow later emits Unit
        // regardless of what was decoded.
        return RequestOptions(false, UnitDecoder)
    }

    /**
     * Executed for postSignedPayloadNoContent, which only reports success or throws.
     */
    private fun executeSignedPayloadNoContent(payload: SignedPayload2): Flow<ApiResponse> {
        val request = buildSignedPayloadNoContentRequest(payload)
        val options = signedPayloadNoContentOptions()
        val firstHeader = StringLookup.get(1761)
        val defaultHeaderValue = StringLookup.get(1762)
        if (request.headers[firstHeader].isNullOrEmpty()) {
            request.headers[firstHeader] = defaultHeaderValue
        }
        val secondHeader = StringLookup.get(1763)
        if (request.headers[secondHeader].isNullOrEmpty()) {
            request.headers[secondHeader] = defaultHeaderValue
        }
        return SharedState.requestExecutor?.execute(request, options)
            ?: throw IllegalStateException(StringLookup.get(1764))
    }

    /**
     * Same empty POST as buildPostRequestNoBody, but aimed at postWithoutBodyAltPath.
     */
    private fun buildPostRequestAlt(): HttpRequest {
        val queryParams = mutableMapOf<String, List<String>>()
        val url = SharedState.baseUrl + ApiPaths.postWithoutBodyAltPath
        return HttpRequest(
            HttpMethod.POST, url, mutableMapOf(), queryParams, StringLookup.get(1796),
            null, { "" }
        )
    }

    private fun postWithoutBodyAltOptions(): RequestOptions {
        // Pairs with ReturnUrlResponseFlowAlt in postWithoutBodyAlt.
        return RequestOptions(false, ReturnUrlStringDecoderAlt::decodeReturnUrlOther)
    }

    private fun executePostWithoutBodyAlt(): Flow<ApiResponse> {
        val request = buildPostRequestAlt()
        val options = postWithoutBodyAltOptions()
        val firstHeader = StringLookup.get(1797)
        val defaultHeaderValue = StringLookup.get(1798)
        if (request.headers[firstHeader].isNullOrEmpty()) {
            request.headers[firstHeader] = defaultHeaderValue
        }
        val secondHeader = StringLookup.get(1799)
        if (request.headers[secondHeader].isNullOrEmpty()) {
            request.headers[secondHeader] = defaultHeaderValue
        }
        return SharedState.requestExecutor?.execute(request, options)
            ?: throw IllegalStateException(StringLookup.get(1800))
    }

    /**
     * GET with neither query parameters nor body, at getWithoutQueryPath.
     */
    private fun buildGetRequestNoQuery(): HttpRequest {
        val queryParams = mutableMapOf<String, List<String>>()
        val url = SharedState.baseUrl + ApiPaths.getWithoutQueryPath
        return HttpRequest(
            HttpMethod.GET, url, mutableMapOf(), queryParams, StringLookup.get(1773),
            null, { "" }
        )
    }

    private fun getWithoutQueryOptions(): RequestOptions {
        // Decodes the body as EligibleAccounts, matching the Flow<EligibleAccounts> returned by
        // getWithoutQuery.
        return RequestOptions(false, ResponseDecoder::decodeEligibleAccounts)
    }

    private fun executeGetWithoutQuery(): Flow<ApiResponse> {
        val request = buildGetRequestNoQuery()
        val options = getWithoutQueryOptions()
        val firstHeader = StringLookup.get(1774)
        val defaultHeaderValue = StringLookup.get(1775)
        if (request.headers[firstHeader].isNullOrEmpty()) {
            request.headers[firstHeader] = defaultHeaderValue
        }
        val secondHeader = StringLookup.get(1776)
        if (request.headers[secondHeader].isNullOrEmpty()) {
            request.headers[secondHeader] = defaultHeaderValue
        }
        return SharedState.requestExecutor?.execute(request, options)
            ?: throw IllegalStateException(StringLookup.get(1777))
    }

    /**
     * The serializer lambda is typed on RequestPayload, so the body passed beside it must be a
     * RequestPayload. It is encoded with that class's serializer through the Json from
     * JsonProvider.getJson().
     */
    private fun buildRequestPayloadRequest(
        requestPayload: RequestPayload,
    ): HttpRequest {
        val queryParams = mutableMapOf<String, List<String>>()
        val url = SharedState.baseUrl + ApiPaths.requestPayloadPath
        return HttpRequest(
            HttpMethod.POST, url, mutableMapOf(), queryParams, StringLookup.get(1801),
            requestPayload,
            { body: RequestPayload ->
                JsonProvider.getJson().encodeToString(RequestPayload.serializer(), body)
            }
        )
    }

    private fun requestPayloadOptions(): RequestOptions {
        // Uses a decoder different from those of the two body-less POSTs, although all three
        // results are typed as ReturnUrl.
        return RequestOptions(false, ReturnUrlJsonDecoder::decodeReturnUrl)
    }

    private fun executeRequestPayload(requestPayload: RequestPayload): Flow<ApiResponse> {
        val request = buildRequestPayloadRequest(requestPayload)
        val options = requestPayloadOptions()
        val firstHeader = StringLookup.get(1751)
        val defaultHeaderValue = StringLookup.get(1752)
        if (request.headers[firstHeader].isNullOrEmpty()) {
            request.headers[firstHeader] = defaultHeaderValue
        }
        val secondHeader = StringLookup.get(1753)
        if (request.headers[secondHeader].isNullOrEmpty()) {
            request.headers[secondHeader] = defaultHeaderValue
        }
        return SharedState.requestExecutor?.execute(request, options)
            ?: throw IllegalStateException(StringLookup.get(1754))
    }

    private fun buildSignedPayloadRequest(
        payload: SignedPayload2,
    ): HttpRequest {
        val queryParams = mutableMapOf<String, List<String>>()
        val url = SharedState.baseUrl + ApiPaths.signedPayloadPath
        return HttpRequest(
            HttpMethod.POST, url, mutableMapOf(), queryParams, StringLookup.get(1755),
            payload,
            { body: SignedPayload2 ->
                JsonProvider.getJson().encodeToString(SignedPayload2.serializer(), body)
            }
        )
    }

    private fun signedPayloadOptions(): RequestOptions {
        // Used by postRedirect, whose flow emits Redirect items through RedirectResponseCollector.
        return RequestOptions(false, JsonDeserializer::deserialize)
    }

    private fun executeSignedPayload(payload: SignedPayload2): Flow<ApiResponse> {
        val request = buildSignedPayloadRequest(payload)
        val options = signedPayloadOptions()
        val firstHeader = StringLookup.get(1756)
        val defaultHeaderValue = StringLookup.get(1757)
        if (request.headers[firstHeader].isNullOrEmpty()) {
            request.headers[firstHeader] = defaultHeaderValue
        }
        val secondHeader = StringLookup.get(1758)
        if (request.headers[secondHeader].isNullOrEmpty()) {
            request.headers[secondHeader] = defaultHeaderValue
        }
        return SharedState.requestExecutor?.execute(request, options)
            ?: throw IllegalStateException(StringLookup.get(1759))
    }

    /**
     * Endpoint for postWithPayload; the ProductRequest2 body is JSON-encoded with its own
     * serializer.
     */
    private fun buildProductRequest(
        productRequest: ProductRequest2,
    ): HttpRequest {
        val queryParams = mutableMapOf<String, List<String>>()
        val url = SharedState.baseUrl + ApiPaths.productRequestPath
        return HttpRequest(
            HttpMethod.POST, url, mutableMapOf(), queryParams, StringLookup.get(1791),
            productRequest,
            { body: ProductRequest2 ->
                JsonProvider.getJson().encodeToString(ProductRequest2.serializer(), body)
            }
        )
    }

    private fun productRequestOptions(): RequestOptions {
        // As in getWithQueryAndTagOptions, the response stays a raw JsonElement for DataFlow to
        // emit.
        return RequestOptions(false, { JsonProvider.getJson().parseToJsonElement(it) })
    }

    private fun executeProductRequest(productRequest: ProductRequest2): Flow<ApiResponse> {
        val request = buildProductRequest(productRequest)
        val options = productRequestOptions()
        val firstHeader = StringLookup.get(1792)
        val defaultHeaderValue = StringLookup.get(1793)
        if (request.headers[firstHeader].isNullOrEmpty()) {
            request.headers[firstHeader] = defaultHeaderValue
        }
        val secondHeader = StringLookup.get(1794)
        if (request.headers[secondHeader].isNullOrEmpty()) {
            request.headers[secondHeader] = defaultHeaderValue
        }
        return SharedState.requestExecutor?.execute(request, options)
            ?: throw IllegalStateException(StringLookup.get(1795))
    }

    /**
     * Returns the payment request on success. Collecting the flow throws ClientException,
     * ServerException or UnsupportedOperationException for non-success responses.
     */
    fun getWithQuery(
        value: String,
        channel: ChannelDto,
        optionalValue: String?,
    ): Flow<PaymentRequest7> {
        // executeGetWithQuery runs right here, so request building and the executor check happen
        // on the caller's thread. flowOn(Dispatchers.IO) only moves the later collection of
        // PayloadFlow and everything upstream of it.
        return PayloadFlow(
            executeGetWithQuery(value, channel, optionalValue)
        ).flowOn(Dispatchers.IO)
    }

    fun getWithQueryAndTag(
        value: String,
        channel: ChannelDto,
        optionalValue: String?,
    ): Flow<*> {
        // Items are untyped; with these options the decoder yields JsonElement values.
        return DataFlow(
            executeGetWithQueryAndTag(value, channel, optionalValue)
        ).flowOn(Dispatchers.IO)
    }

    fun postSignedPayloadNoContent(
        payload: SignedPayload2,
    ): Flow<Unit> {
        // Emits one Unit per successful response; failure categories throw from collect.
        return CheckedFlow(
            executeSignedPayloadNoContent(payload)
        ).flowOn(Dispatchers.IO)
    }

    fun postWithoutBodyAlt(): Flow<ReturnUrl> {
        // Same wrapper as postWithoutBodyV, but with a different endpoint and decoder.
        return ReturnUrlResponseFlowAlt(
            executePostWithoutBodyAlt()
        ).flowOn(Dispatchers.IO)
    }

    fun getWithoutQuery(): Flow<EligibleAccounts> {
        // ResponseFlow receives responses decoded with decodeEligibleAccounts.
        return ResponseFlow(
            executeGetWithoutQuery()
        ).flowOn(Dispatchers.IO)
    }

    fun postWithoutBodyV(): Flow<ReturnUrl> {
        // Calls postWithoutBodyPath and decodes with ReturnUrlStringDecoder, yet uses the
        // ReturnUrlResponseFlowAlt wrapper.
        return ReturnUrlResponseFlowAlt(
            executePostWithoutBody()
        ).flowOn(Dispatchers.IO)
    }

    fun postWithKBody(
        requestPayload: RequestPayload,
    ): Flow<ReturnUrl> {
        // Sends the RequestPayload as a JSON body, and ReturnUrlResponseFlow wraps the result.
        return ReturnUrlResponseFlow(
            executeRequestPayload(requestPayload)
        ).flowOn(Dispatchers.IO)
    }

    /** The URI goes as the signed payload's plaintext, with its signature (null accepted). */
    fun postRedirect(url: URI, signature: String?): Flow<Redirect> {
        // The request is created and submitted now, while the returned flow is still uncollected;
        // url.toString() supplies the URI's string form.
        val response = executeSignedPayload(SignedPayload2(url.toString(), signature))
        // The flow builder's own collector is handed to RedirectResponseCollector, so each item
        // that collector emits goes straight to the downstream Flow<Redirect>. Collecting the
        // returned flow again collects the same response flow again.
        return flow { response.collect(RedirectResponseCollector(this)) }.flowOn(Dispatchers.IO)
    }

    /**
     * Visible only inside this module; items are whatever DataFlow emits, here a JsonElement per
     * success.
     */
    internal fun postWithPayload(
        productRequest: ProductRequest2,
    ): Flow<*> {
        return DataFlow(
            executeProductRequest(productRequest)
        ).flowOn(Dispatchers.IO)
    }

    /**
     * A named function object, so one encoder instance can be passed as a request serializer. It
     * encodes with SignedPayload2.serializer() through the Json from JsonProvider.getJson().
     */
    object BodySerializer : (SignedPayload2) -> String {
        override fun invoke(p1: SignedPayload2): String {
            return JsonProvider.getJson().encodeToString(SignedPayload2.serializer(), p1)
        }
    }

    object UnitDecoder : (String) -> Unit {
        override fun invoke(p1: String) {
            // The decoded Unit is discarded; the call only lets the Json parser check the text,
            // and any parse failure propagates as an exception from the decoder.
            JsonProvider.getJson().decodeFromString<Unit>(p1)
        }
    }
}
