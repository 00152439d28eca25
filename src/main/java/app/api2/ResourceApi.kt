/*
 * Builds HTTP requests for a set of resource paths, runs them through a shared repository and
 * exposes each call as a typed Flow. Each public method calls a private execute step. That step
 * takes a request from its builder and RequestOptions carrying a response parser, fills two
 * headers if they are absent, and hands both to SharedState.repository.query. The resulting flow
 * is wrapped in a mapping flow and moved to Dispatchers.IO. Building and querying happen when the
 * public method is called, not when the flow is collected, so a missing repository fails at call
 * time. IoFlow shows how a mapping flow works: success payloads are emitted, and every other
 * response category becomes an exception.
 */
package app.api2

import api.client.core.ApiResponse
import api.client.core.BaseApiClient
import api.client.core.ClientErrorResponse
import api.client.core.HttpMethod
import api.client.core.HttpRequest
import api.client.core.RequestOptions
import api.client.core.ResponseCategory
import api.client.core.ServerErrorResponse
import api.client.core.SharedState
import api.client.core.SuccessResponse
import app.model10.AccountHolder
import app.model10.AccountSelection
import app.model10.ConsentRequest2
import app.model10.PaymentRequest3
import app.model10.RedirectConfig
import app.model10.TppConsent
import app.strings.StringLookup
import com.obtavex.banking.api.client.infrastructure.ClientException
import com.obtavex.banking.api.client.infrastructure.ServerException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.flowOn

/**
 * The suppression covers the casts of wrapper flows to typed Flow below, which the runtime cannot
 * check because type arguments are erased.
 */
@Suppress("UNCHECKED_CAST")
class ResourceApi : BaseApiClient() {
    /**
     * Parser used only by executeGetPath: a safe cast that yields the value when it is a
     * RedirectConfig and null for anything else, including null input.
     */
    private fun defaultOptions(): RequestOptions = RequestOptions(isBinary = false, responseParser = {
        it as? RedirectConfig
    })

    /**
     * Request for getAccount, with no body. The path is plain concatenation of SharedState.key and
     * the paymentPath result, so no separator is added between them; any slash must come from one
     * of the two parts.
     */
    private fun buildGetRequest(id: String): HttpRequest {
        return HttpRequest(method = HttpMethod.GET, path = SharedState.key + PathEncoder.paymentPath(id), queryParameters = mutableMapOf(), headers = mutableMapOf(), name = StringLookup.decode(55204), body = null, serializer = UnitJsonEncoder22::serialize)
    }

    /**
     * Reads the body as the payment request ([PaymentRequest3]).
     */
    private fun bodyOptions(): RequestOptions = RequestOptions(isBinary = false, responseParser = DecodePaymentRequestLambda)

    /**
     * Builds the request, fills two headers and then queries. The two header keys differ but
     * receive the same value.
     */
    private fun executeGetRequest(id: String): Flow<Any?> {
        val request = buildGetRequest(id)
        val options = bodyOptions()
        // Sets the header only when it is missing or empty, so a value already in the map is kept;
        // an empty string counts as missing.
        request.headers.let { headers ->
            val key = StringLookup.decode(55205)
            val current = headers[key]
            if (current.isNullOrEmpty()) {
                headers[key] = StringLookup.decode(55206)
            }
        }
        // Second header, same rule and same value as the first.
        request.headers.let { headers ->
            val key = StringLookup.decode(55207)
            val current = headers[key]
            if (current.isNullOrEmpty()) {
                headers[key] = StringLookup.decode(55206)
            }
        }
        // query runs now, at call time. A null repository, or a null result from query, falls
        // through to the exception below rather than producing an empty flow.
        SharedState.repository?.query(request, options)?.let { return it }
        // Thrown from getAccount itself, before anything is collected, because this method is
        // called eagerly there.
        throw IllegalStateException(StringLookup.decode(55208))
    }

    /**
     * Serves getPath. It uses defaultOptions, so a response body that is not a RedirectConfig
     * parses to null instead of failing.
     */
    private fun executeGetPath(path: String): Flow<Any?> {
        val request = buildGetPathRequest(path)
        val options = defaultOptions()
        request.headers.let { headers ->
            val key = StringLookup.decode(55209)
            val current = headers[key]
            if (current.isNullOrEmpty()) {
                headers[key] = StringLookup.decode(55210)
            }
        }
        request.headers.let { headers ->
            val key = StringLookup.decode(55211)
            val current = headers[key]
            if (current.isNullOrEmpty()) {
                headers[key] = StringLookup.decode(55210)
            }
        }
        // Same eager query as executeGetRequest, with its own error message.
        SharedState.repository?.query(request, options)?.let { return it }
        throw IllegalStateException(StringLookup.decode(55212))
    }

    /**
     * PUT with an AccountHolder body, serialized by RequestEncoder, to savingsPath; used only by
     * putAccount.
     */
    private fun buildPutRequest(id: String, body: AccountHolder): HttpRequest {
        return HttpRequest(method = HttpMethod.PUT, path = SharedState.key + PathEncoder.savingsPath(id), queryParameters = mutableMapOf(), headers = mutableMapOf(), name = StringLookup.decode(55213), body = body, serializer = RequestEncoder::serialize)
    }

    /**
     * putAccount's IoFlow casts success data to RedirectConfig without a null check, so whatever
     * ResponseDecoder returns must be a non-null RedirectConfig or collection throws
     * ClassCastException.
     */
    private fun putOptions(): RequestOptions = RequestOptions(isBinary = false, responseParser = ResponseDecoder::deserialize)

    /**
     * Same header and query steps as executeGetRequest, with its own keys, value and error
     * message.
     */
    private fun executePutRequest(id: String, body: AccountHolder): Flow<Any?> {
        val request = buildPutRequest(id, body)
        val options = putOptions()
        request.headers.let { headers ->
            val key = StringLookup.decode(55214)
            val current = headers[key]
            if (current.isNullOrEmpty()) {
                headers[key] = StringLookup.decode(55215)
            }
        }
        request.headers.let { headers ->
            val key = StringLookup.decode(55216)
            val current = headers[key]
            if (current.isNullOrEmpty()) {
                headers[key] = StringLookup.decode(55215)
            }
        }
        SharedState.repository?.query(request, options)?.let { return it }
        throw IllegalStateException(StringLookup.decode(55217))
    }

    /**
     * PUT carrying an AccountSelection, serialized by SecondaryRequestEncoder, to transferPath;
     * serves putAccountBody.
     */
    private fun buildPutBodyRequest(id: String, body: AccountSelection): HttpRequest {
        return HttpRequest(method = HttpMethod.PUT, path = SharedState.key + PathEncoder.transferPath(id), queryParameters = mutableMapOf(), headers = mutableMapOf(), name = StringLookup.decode(55218), body = body, serializer = SecondaryRequestEncoder::serialize)
    }

    private fun putBodyOptions(): RequestOptions = RequestOptions(isBinary = false, responseParser = SecondaryResponseDecoder::deserialize)

    /**
     * Same header and query steps as executeGetRequest, with its own keys, value and error
     * message.
     */
    private fun executePutBody(id: String, body: AccountSelection): Flow<Any?> {
        val request = buildPutBodyRequest(id, body)
        val options = putBodyOptions()
        request.headers.let { headers ->
            val key = StringLookup.decode(55219)
            val current = headers[key]
            if (current.isNullOrEmpty()) {
                headers[key] = StringLookup.decode(55220)
            }
        }
        request.headers.let { headers ->
            val key = StringLookup.decode(55221)
            val current = headers[key]
            if (current.isNullOrEmpty()) {
                headers[key] = StringLookup.decode(55220)
            }
        }
        SharedState.repository?.query(request, options)?.let { return it }
        throw IllegalStateException(StringLookup.decode(55222))
    }

    /**
     * PUT with no body to userPath; serves putCard through executePutAccount.
     */
    private fun buildPutAccountRequest(id: String): HttpRequest {
        return HttpRequest(method = HttpMethod.PUT, path = SharedState.key + PathEncoder.userPath(id), queryParameters = mutableMapOf(), headers = mutableMapOf(), name = StringLookup.decode(55223), body = null, serializer = UnitEncoder::serialize)
    }

    private fun accountOptions(): RequestOptions = RequestOptions(isBinary = false, responseParser = AccountResponseDecoder::deserialize)

    private fun executePutAccount(id: String): Flow<Any?> {
        val request = buildPutAccountRequest(id)
        val options = accountOptions()
        request.headers.let { headers ->
            val key = StringLookup.decode(55224)
            val current = headers[key]
            if (current.isNullOrEmpty()) {
                headers[key] = StringLookup.decode(55225)
            }
        }
        request.headers.let { headers ->
            val key = StringLookup.decode(55226)
            val current = headers[key]
            if (current.isNullOrEmpty()) {
                headers[key] = StringLookup.decode(55225)
            }
        }
        SharedState.repository?.query(request, options)?.let { return it }
        throw IllegalStateException(StringLookup.decode(55227))
    }

    /**
     * Issues a PUT, not a GET, with no body to accountPath; getCard is its only caller, through
     * executeGetCard.
     */
    private fun buildGetCardRequest(id: String): HttpRequest {
        return HttpRequest(method = HttpMethod.PUT, path = SharedState.key + PathEncoder.accountPath(id), queryParameters = mutableMapOf(), headers = mutableMapOf(), name = StringLookup.decode(55228), body = null, serializer = UnitJsonEncoder3::serialize)
    }

    private fun cardOptions(): RequestOptions = RequestOptions(isBinary = false, responseParser = CardResponseDecoder::deserialize)

    private fun executeGetCard(id: String): Flow<Any?> {
        val request = buildGetCardRequest(id)
        val options = cardOptions()
        request.headers.let { headers ->
            val key = StringLookup.decode(55229)
            val current = headers[key]
            if (current.isNullOrEmpty()) {
                headers[key] = StringLookup.decode(55230)
            }
        }
        request.headers.let { headers ->
            val key = StringLookup.decode(55231)
            val current = headers[key]
            if (current.isNullOrEmpty()) {
                headers[key] = StringLookup.decode(55230)
            }
        }
        SharedState.repository?.query(request, options)?.let { return it }
        throw IllegalStateException(StringLookup.decode(55232))
    }

    /**
     * DELETE with no body to cardPath. The response is parsed by UnitJsonDecoder, and
     * deleteResource wraps the result in DiscardingFlow.
     */
    private fun buildDeleteRequest(id: String): HttpRequest {
        return HttpRequest(method = HttpMethod.DELETE, path = SharedState.key + PathEncoder.cardPath(id), queryParameters = mutableMapOf(), headers = mutableMapOf(), name = StringLookup.decode(55233), body = null, serializer = UnitJsonEncoder::serialize)
    }

    private fun deleteOptions(): RequestOptions = RequestOptions(isBinary = false, responseParser = UnitJsonDecoder::deserialize)

    private fun executeDelete(id: String): Flow<Any?> {
        val request = buildDeleteRequest(id)
        val options = deleteOptions()
        request.headers.let { headers ->
            val key = StringLookup.decode(55234)
            val current = headers[key]
            if (current.isNullOrEmpty()) {
                headers[key] = StringLookup.decode(55235)
            }
        }
        request.headers.let { headers ->
            val key = StringLookup.decode(55236)
            val current = headers[key]
            if (current.isNullOrEmpty()) {
                headers[key] = StringLookup.decode(55235)
            }
        }
        SharedState.repository?.query(request, options)?.let { return it }
        throw IllegalStateException(StringLookup.decode(55237))
    }

    /**
     * GET to transactionPath; reached only from getBalance, through executeGetBalance.
     */
    private fun buildGetBalanceRequest(id: String): HttpRequest {
        return HttpRequest(method = HttpMethod.GET, path = SharedState.key + PathEncoder.transactionPath(id), queryParameters = mutableMapOf(), headers = mutableMapOf(), name = StringLookup.decode(55238), body = null, serializer = UnitJsonEncoder32::serialize)
    }

    private fun balanceOptions(): RequestOptions = RequestOptions(isBinary = false, responseParser = BalanceResponseDecoder::deserialize)

    /**
     * GET to balancePath; reached only from getContacts.
     */
    private fun buildGetContactsRequest(id: String): HttpRequest {
        return HttpRequest(method = HttpMethod.GET, path = SharedState.key + PathEncoder.balancePath(id), queryParameters = mutableMapOf(), headers = mutableMapOf(), name = StringLookup.decode(55239), body = null, serializer = UnitJsonEncoder::serialize)
    }

    private fun contactsOptions(): RequestOptions = RequestOptions(isBinary = false, responseParser = ContactsResponseDecoder::deserialize)

    /**
     * Same header and query steps as executeGetRequest, with its own keys, value and error
     * message.
     */
    private fun executeGetContacts(id: String): Flow<Any?> {
        val request = buildGetContactsRequest(id)
        val options = contactsOptions()
        request.headers.let { headers ->
            val key = StringLookup.decode(55240)
            val current = headers[key]
            if (current.isNullOrEmpty()) {
                headers[key] = StringLookup.decode(55241)
            }
        }
        request.headers.let { headers ->
            val key = StringLookup.decode(55242)
            val current = headers[key]
            if (current.isNullOrEmpty()) {
                headers[key] = StringLookup.decode(55241)
            }
        }
        SharedState.repository?.query(request, options)?.let { return it }
        throw IllegalStateException(StringLookup.decode(55243))
    }

    /**
     * Same pattern again, pairing the transactionPath request with BalanceResponseDecoder.
     */
    private fun executeGetBalance(id: String): Flow<Any?> {
        val request = buildGetBalanceRequest(id)
        val options = balanceOptions()
        request.headers.let { headers ->
            val key = StringLookup.decode(55244)
            val current = headers[key]
            if (current.isNullOrEmpty()) {
                headers[key] = StringLookup.decode(55245)
            }
        }
        request.headers.let { headers ->
            val key = StringLookup.decode(55246)
            val current = headers[key]
            if (current.isNullOrEmpty()) {
                headers[key] = StringLookup.decode(55245)
            }
        }
        SharedState.repository?.query(request, options)?.let { return it }
        throw IllegalStateException(StringLookup.decode(55247))
    }

    /**
     * The only request without an argument: its path is SharedState.key plus the fixed base path,
     * which is decoded once when PathEncoder is first used.
     */
    private fun buildGetUserRequest(): HttpRequest {
        return HttpRequest(method = HttpMethod.GET, path = SharedState.key + PathEncoder.getBasePath(), queryParameters = mutableMapOf(), headers = mutableMapOf(), name = StringLookup.decode(55248), body = null, serializer = UnitEncoder::serialize)
    }

    private fun userOptions(): RequestOptions = RequestOptions(isBinary = false, responseParser = UserResponseDecoder::deserialize)

    private fun executeGetUser(): Flow<Any?> {
        val request = buildGetUserRequest()
        val options = userOptions()
        request.headers.let { headers ->
            val key = StringLookup.decode(55249)
            val current = headers[key]
            if (current.isNullOrEmpty()) {
                headers[key] = StringLookup.decode(55250)
            }
        }
        request.headers.let { headers ->
            val key = StringLookup.decode(55251)
            val current = headers[key]
            if (current.isNullOrEmpty()) {
                headers[key] = StringLookup.decode(55250)
            }
        }
        SharedState.repository?.query(request, options)?.let { return it }
        throw IllegalStateException(StringLookup.decode(55252))
    }

    /**
     * GET to contactPath with the caller's path string substituted as it is; String.replace
     * inserts it unchanged.
     */
    private fun buildGetPathRequest(path: String): HttpRequest {
        return HttpRequest(method = HttpMethod.GET, path = SharedState.key + PathEncoder.contactPath(path), queryParameters = mutableMapOf(), headers = mutableMapOf(), name = StringLookup.decode(55253), body = null, serializer = EncodeUnitLambda::transform)
    }

    /**
     * Every public entry point has one shape: run the execute step now, wrap its flow, and move
     * upstream work to Dispatchers.IO. The cast to Flow<PaymentRequest3> is unchecked, so a wrong
     * element type only fails where an element is used.
     */
    fun getAccount(id: String): Flow<PaymentRequest3> {
        return GetAccountFlow(executeGetRequest(id)).flowOn(Dispatchers.IO) as Flow<PaymentRequest3>
    }

    /**
     * IoFlow already implements Flow<RedirectConfig>, so unlike the other entry points no cast is
     * needed here.
     */
    fun putAccount(id: String, body: AccountHolder): Flow<RedirectConfig> {
        return IoFlow(executePutRequest(id, body)).flowOn(Dispatchers.IO)
    }

    fun putAccountBody(id: String, body: AccountSelection): Flow<RedirectConfig> {
        return ApiResultFlow(executePutBody(id, body)).flowOn(Dispatchers.IO) as Flow<RedirectConfig>
    }

    fun putCard(id: String): Flow<RedirectConfig> {
        return PutCardFlow(executePutAccount(id)).flowOn(Dispatchers.IO) as Flow<RedirectConfig>
    }

    fun getCard(id: String): Flow<RedirectConfig> {
        return GetCardFlow(executeGetCard(id)).flowOn(Dispatchers.IO) as Flow<RedirectConfig>
    }

    /**
     * Declared as Flow<Any?>, so callers get no typed result from a delete.
     */
    fun deleteResource(id: String): Flow<Any?> {
        return DiscardingFlow<Unit>(executeDelete(id)).flowOn(Dispatchers.IO)
    }

    fun getBalance(id: String): Flow<ConsentRequest2> {
        return GetBalanceFlow(executeGetBalance(id)).flowOn(Dispatchers.IO) as Flow<ConsentRequest2>
    }

    fun getContacts(id: String): Flow<TppConsent> {
        return GetContactsFlow(executeGetContacts(id)).flowOn(Dispatchers.IO) as Flow<TppConsent>
    }

    fun getUser(): Flow<Any?> {
        return GetUserFlow(executeGetUser()).flowOn(Dispatchers.IO)
    }

    /**
     * Same shape, except the flow is held in a local first. Like getUser, this returns an untyped
     * Flow<Any?>.
     */
    fun getPath(path: String): Flow<Any?> {
        val flow = executeGetPath(path)
        return ApiResultFlowB(flow).flowOn(Dispatchers.IO)
    }

    /**
     * Each helper decodes a template and replaces every occurrence of a decoded placeholder with
     * the argument. If the template lacks the placeholder, it comes back unchanged and the
     * argument is dropped. Templates are decoded on every call; only BASE_PATH is decoded once.
     */
    object PathEncoder {
        /**
         * Initialized once, when the object is first accessed.
         */
        private val BASE_PATH = StringLookup.decode(45328)

        /**
         * "$id" is the same string as id, so an empty id leaves nothing where the placeholder was.
         */
        fun userPath(id: String): String = StringLookup.decode(45330).replace(StringLookup.decode(45331), "$id")
        fun accountPath(id: String): String = StringLookup.decode(45333).replace(StringLookup.decode(45334), "$id")
        fun cardPath(id: String): String = StringLookup.decode(45336).replace(StringLookup.decode(45337), "$id")
        fun transactionPath(id: String): String = StringLookup.decode(45339).replace(StringLookup.decode(45340), "$id")
        fun balancePath(id: String): String = StringLookup.decode(45342).replace(StringLookup.decode(45343), "$id")
        fun contactPath(id: String): String = StringLookup.decode(45345).replace(StringLookup.decode(45346), "$id")
        fun getBasePath(): String = BASE_PATH
        fun paymentPath(path: String): String = StringLookup.decode(45348).replace(StringLookup.decode(45349), "$path")
        fun savingsPath(id: String): String = StringLookup.decode(45351).replace(StringLookup.decode(45352), "$id")
        fun transferPath(id: String): String = StringLookup.decode(45354).replace(StringLookup.decode(45355), "$id")
    }

    // Maps each response to its success payload or throws the matching exception.
    class IoFlow(private val flow: Flow<Any?>) : Flow<RedirectConfig> {
        /**
         * Every upstream element passes through ResponseMapper. An exception thrown there stops
         * the upstream collection and propagates to whoever called collect on this flow.
         */
        override suspend fun collect(collector: FlowCollector<RedirectConfig>) {
            flow.collect(ResponseMapper(collector))
        }

        class ResponseMapper(private val collector: FlowCollector<RedirectConfig>) : FlowCollector<Any?> {
            override suspend fun emit(value: Any?) {
                // An element that is not an ApiResponse fails here with ClassCastException.
                val response = value as ApiResponse
                when (response.responseType) {
                    ResponseCategory.Success -> {
                        // as RedirectConfig is a non-null cast, so null data or data of another
                        // type throws ClassCastException instead of emitting.
                        val data = (response as SuccessResponse).data as RedirectConfig
                        collector.emit(data)
                    }
                    // Informational and redirection responses are never emitted; each ends the
                    // flow with UnsupportedOperationException.
                    ResponseCategory.Informational -> throw UnsupportedOperationException(StringLookup.decode(48548))
                    ResponseCategory.Redirection -> throw UnsupportedOperationException(StringLookup.decode(48547))
                    ResponseCategory.ClientError -> {
                        val error = response as ClientErrorResponse
                        // The message is a prefix, the status code, a separator, then the error
                        // message, or a fallback when it is null. For example, status 404 with a
                        // null message gives prefix + "404" + separator + fallback. The whole
                        // response is carried on the exception.
                        throw ClientException("${StringLookup.decode(48546)}${error.statusCode}${StringLookup.decode(48541)}${error.message ?: StringLookup.decode(48542)}", error.statusCode, response)
                    }
                    ResponseCategory.ServerError -> {
                        val error = response as ServerErrorResponse
                        // Built the same way as the client error message, with its own prefix and
                        // ServerException.
                        throw ServerException("${StringLookup.decode(48544)}${error.statusCode}${StringLookup.decode(48541)}${error.message ?: StringLookup.decode(48542)}", error.statusCode, response)
                    }
                }
            }
        }
    }
}
