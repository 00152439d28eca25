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
import app.model10.ConfirmationRecord
import app.model10.CancellationRecord
import app.model10.DirectDebitMandate
import app.model10.EmandateRequest
import app.model10.ProductIdentity
import app.strings.StringLookup
import com.obtavex.banking.api.client.infrastructure.ClientException
import com.obtavex.banking.api.client.infrastructure.ServerException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.flowOn
import kotlinx.serialization.encodeToString

/**
 * Each public operation builds its request when called, fills in two default headers, passes it to
 * the shared repository, and wraps the raw response flow in a typed flow. That flow emits the
 * decoded body on success and throws for any other response category.
 */
class ApiService2 : BaseApiClient() {

    // POST operation
    fun postFlow(
        accountId: String,
        transactionId: String
    ): Flow<CancellationRecord> {
        // executePost runs here, not when the flow is collected. A null repository therefore
        // throws from postFlow itself. The path is also built at this point from the current
        // SharedState.key.
        val flow = executePost(accountId, transactionId)
        // flowOn moves the repository flow and the category mapping onto Dispatchers.IO. The
        // caller's collector keeps its own context.
        return ResultFlow(flow)
            .flowOn(Dispatchers.IO)
    }

    private fun executePost(
        accountId: String,
        transactionId: String
    ): Flow<ApiResponse> {
        val request = buildPostRequest(accountId, transactionId)
        val options = createPostOptions()

        val headers1 = request.headers
        // The same value is written under both header keys. A non-empty existing value is kept.
        // isNullOrEmpty treats an empty string as unset, so an empty value is overwritten.
        val key1 = StringLookup.lookup(53820)
        val value = StringLookup.lookup(53821)
        if (headers1[key1].isNullOrEmpty()) {
            request.headers[key1] = value
        }
        val key2 = StringLookup.lookup(53822)
        if (request.headers[key2].isNullOrEmpty()) {
            request.headers[key2] = value
        }

        // repository is read on every call. When it is null, this throws IllegalStateException
        // instead of returning a flow.
        return SharedState.repository?.query(request, options)
            ?: throw IllegalStateException(StringLookup.lookup(53823))
    }

    private fun buildPostRequest(
        accountId: String,
        transactionId: String
    ): HttpRequest {
        // The path is SharedState.key followed directly by the filled template. plus adds no
        // separator, so any separator between them must already be in the key or the template.
        return HttpRequest(
            method = HttpMethod.POST,
            path = SharedState.key.plus(PathBuilder.buildTransactionPath(accountId, transactionId)),
            headers = mutableMapOf(),
            queryParameters = mutableMapOf(),
            name = StringLookup.lookup(53819),
            body = null,
            serializer = UnitEncoder
        )
    }

    /**
     * A successful body is decoded into a CancellationRecord. ResultFlow's cast depends on this,
     * so this decoder and ResultFlow must change together.
     */
    private fun createPostOptions(): RequestOptions {
        return RequestOptions(
            isBinary = false,
            responseParser = ResponseDecoder
        )
    }

    // POST body operation
    fun postBodyFlow(
        accountId: String,
        transactionId: String,
        requestBody: ProductIdentity
    ): Flow<ConfirmationRecord> {
        // The request is built and the repository checked now, as in postFlow. Only the response
        // mapping waits for collection.
        val flow = executePostBody(accountId, transactionId, requestBody)
        return BodyFlow(flow)
            .flowOn(Dispatchers.IO)
    }

    private fun executePostBody(
        accountId: String,
        transactionId: String,
        requestBody: ProductIdentity
    ): Flow<ApiResponse> {
        val request = buildPostBodyRequest(accountId, transactionId, requestBody)
        val options = createPostBodyOptions()

        // These are the same header defaults as in executePost, with their own keys and one shared
        // value.
        val headers1 = request.headers
        val key3 = StringLookup.lookup(53825)
        val value2 = StringLookup.lookup(53826)
        if (headers1[key3].isNullOrEmpty()) {
            request.headers[key3] = value2
        }
        val key4 = StringLookup.lookup(53827)
        if (request.headers[key4].isNullOrEmpty()) {
            request.headers[key4] = value2
        }

        return SharedState.repository?.query(request, options)
            ?: throw IllegalStateException(StringLookup.lookup(53828))
    }

    private fun buildPostBodyRequest(
        accountId: String,
        transactionId: String,
        requestBody: ProductIdentity
    ): HttpRequest {
        // ProductIdentity goes in as the body. BodyEncoder serializes it with its explicit
        // serializer, so no serializer lookup by type is needed.
        return HttpRequest(
            method = HttpMethod.POST,
            path = SharedState.key.plus(PathBuilder.buildAccountPath(accountId, transactionId)),
            headers = mutableMapOf(),
            queryParameters = mutableMapOf(),
            name = StringLookup.lookup(53824),
            body = requestBody,
            serializer = BodyEncoder
        )
    }

    /**
     * BodyDecoder must yield a ConfirmationRecord, because BodyFlow casts the success data to that
     * type.
     */
    private fun createPostBodyOptions(): RequestOptions {
        return RequestOptions(
            isBinary = false,
            responseParser = BodyDecoder
        )
    }

    // GET operation
    fun getFlow(
        deviceId: String,
        sessionToken: String
    ): Flow<EmandateRequest> {
        val flow = executeGet(deviceId, sessionToken)
        return AltFlow(flow)
            .flowOn(Dispatchers.IO)
    }

    private fun executeGet(
        deviceId: String,
        sessionToken: String
    ): Flow<ApiResponse> {
        val request = buildGetRequest(deviceId, sessionToken)
        val options = createGetOptions()

        val headers1 = request.headers
        val key5 = StringLookup.lookup(53830)
        val value3 = StringLookup.lookup(53831)
        if (headers1[key5].isNullOrEmpty()) {
            request.headers[key5] = value3
        }
        val key6 = StringLookup.lookup(53832)
        if (request.headers[key6].isNullOrEmpty()) {
            request.headers[key6] = value3
        }

        return SharedState.repository?.query(request, options)
            ?: throw IllegalStateException(StringLookup.lookup(53833))
    }

    private fun buildGetRequest(
        deviceId: String,
        sessionToken: String
    ): HttpRequest {
        // deviceId and sessionToken fill the first and second placeholders of the card template,
        // in that order.
        return HttpRequest(
            method = HttpMethod.GET,
            path = SharedState.key.plus(PathBuilder.buildCardPath(deviceId, sessionToken)),
            headers = mutableMapOf(),
            queryParameters = mutableMapOf(),
            name = StringLookup.lookup(53829),
            body = null,
            serializer = GetUnitEncoder
        )
    }

    private fun createGetOptions(): RequestOptions {
        return RequestOptions(
            isBinary = false,
            responseParser = GetResponseDecoder
        )
    }

    // GET operation
    fun getAltFlow(
        deviceId: String,
        sessionToken: String
    ): Flow<DirectDebitMandate> {
        val flow = executeGetAlt(deviceId, sessionToken)
        return GetAltFlow(flow)
            .flowOn(Dispatchers.IO)
    }

    private fun executeGetAlt(
        deviceId: String,
        sessionToken: String
    ): Flow<ApiResponse> {
        val request = buildGetAltRequest(deviceId, sessionToken)
        val options = createGetAltOptions()

        val headers1 = request.headers
        val key7 = StringLookup.lookup(53835)
        val value4 = StringLookup.lookup(53836)
        if (headers1[key7].isNullOrEmpty()) {
            request.headers[key7] = value4
        }
        val key8 = StringLookup.lookup(53837)
        if (request.headers[key8].isNullOrEmpty()) {
            request.headers[key8] = value4
        }

        return SharedState.repository?.query(request, options)
            ?: throw IllegalStateException(StringLookup.lookup(53838))
    }

    private fun buildGetAltRequest(
        deviceId: String,
        sessionToken: String
    ): HttpRequest {
        // deviceId is passed as statementId and sessionToken as statementDate, matched by position
        // only.
        return HttpRequest(
            method = HttpMethod.GET,
            path = SharedState.key.plus(PathBuilder.buildStatementPath(deviceId, sessionToken)),
            headers = mutableMapOf(),
            queryParameters = mutableMapOf(),
            name = StringLookup.lookup(53834),
            body = null,
            serializer = AltUnitEncoder
        )
    }

    private fun createGetAltOptions(): RequestOptions {
        return RequestOptions(
            isBinary = false,
            responseParser = AltResponseDecoder
        )
    }

    // Path building functions grouped using object
    object PathBuilder {
        /**
         * The placeholders are replaced one after the other, and each replace changes every
         * occurrence. If accountId itself contains the second placeholder's text, the second pass
         * also replaces that text with transactionId. Values are inserted verbatim.
         */
        fun buildTransactionPath(accountId: String, transactionId: String): String {
            val template = StringLookup.lookup(21278)
            val placeholder1 = StringLookup.lookup(21279)
            val placeholder2 = StringLookup.lookup(21280)

            val result = template
                .replace(placeholder1, accountId.toString())
                .replace(placeholder2, transactionId.toString())
            return result
        }

        /**
         * This follows the same two-pass rule as buildTransactionPath, with its own template and
         * placeholders.
         */
        fun buildAccountPath(accountId: String, transactionId: String): String {
            val template = StringLookup.lookup(21283)
            val placeholder1 = StringLookup.lookup(21284)
            val placeholder2 = StringLookup.lookup(21285)

            val result = template
                .replace(placeholder1, accountId.toString())
                .replace(placeholder2, transactionId.toString())
            return result
        }

        fun buildCardPath(deviceId: String, sessionToken: String): String {
            val template = StringLookup.lookup(21288)
            val placeholder1 = StringLookup.lookup(21289)
            val placeholder2 = StringLookup.lookup(21290)

            val result = template
                .replace(placeholder1, deviceId.toString())
                .replace(placeholder2, sessionToken.toString())
            return result
        }

        fun buildPaymentPath(paymentId: String, paymentType: String): String {
            val template = StringLookup.lookup(21293)
            val placeholder1 = StringLookup.lookup(21294)
            val placeholder2 = StringLookup.lookup(21295)

            val result = template
                .replace(placeholder1, paymentId.toString())
                .replace(placeholder2, paymentType.toString())
            return result
        }

        fun buildStatementPath(statementId: String, statementDate: String): String {
            val template = StringLookup.lookup(21298)
            val placeholder1 = StringLookup.lookup(21299)
            val placeholder2 = StringLookup.lookup(21300)

            val result = template
                .replace(placeholder1, statementId.toString())
                .replace(placeholder2, statementDate.toString())
            return result
        }

    }

    // Response flow transformers: emit the decoded body or throw by response category
    private class ResultFlow(
        private val flow: Flow<ApiResponse>
    ) : Flow<CancellationRecord> {
        /**
         * Every response the upstream emits is mapped, not only the first. A success emits its
         * decoded record. Any other category throws, which ends the collection. If the success
         * data is not a CancellationRecord, the cast throws ClassCastException.
         */
        override suspend fun collect(collector: FlowCollector<CancellationRecord>) {
            flow.collect(object : FlowCollector<ApiResponse> {
                override suspend fun emit(response: ApiResponse) {
                    when (response.category) {
                        ResponseCategory.Success -> {
                            val data = (response as SuccessResponse).data
                            collector.emit(data as CancellationRecord)
                        }
                        // 1xx and 3xx responses are never turned into results. Both surface as
                        // UnsupportedOperationException with distinct messages.
                        ResponseCategory.Informational -> {
                            throw UnsupportedOperationException(StringLookup.lookup(15047))
                        }
                        ResponseCategory.Redirection -> {
                            throw UnsupportedOperationException(StringLookup.lookup(15046))
                        }
                        ResponseCategory.ClientError -> {
                            val name2 = StringLookup.lookup(15040)
                            val message1 = StringLookup.lookup(15041)
                            val clientErr = response as ClientErrorResponse
                            // The message is a prefix, then the status code, then a separator,
                            // then the server's message, or a fallback when that is null. For a
                            // 404 with no message it reads: prefix, "404", separator, fallback
                            // text.
                            val msg = StringLookup.lookup(15045) +
                                clientErr.statusCode +
                                name2 +
                                (clientErr.message ?: message1)
                            // The full response goes into the exception so a catcher can read the
                            // status and error body.
                            throw ClientException(msg, clientErr.statusCode, response)
                        }
                        ResponseCategory.ServerError -> {
                            val name3 = StringLookup.lookup(15040)
                            val message2 = StringLookup.lookup(15041)
                            val serverErr = response as ServerErrorResponse
                            // This uses the same layout as the client-error message, with a
                            // different prefix, so 5xx and 4xx failures can be told apart by text
                            // as well as by exception type.
                            val msg = StringLookup.lookup(15043) +
                                serverErr.statusCode +
                                name3 +
                                (serverErr.message ?: message2)
                            throw ServerException(msg, serverErr.statusCode, response)
                        }
                    }
                }
            })
        }
    }

    // Response flow transformers: emit the decoded body or throw by response category
    private class BodyFlow(
        private val flow: Flow<ApiResponse>
    ) : Flow<ConfirmationRecord> {
        /**
         * The mapping matches ResultFlow, but the success data must be a ConfirmationRecord and
         * the messages come from BodyFlow's own keys.
         */
        override suspend fun collect(collector: FlowCollector<ConfirmationRecord>) {
            flow.collect(object : FlowCollector<ApiResponse> {
                override suspend fun emit(response: ApiResponse) {
                    when (response.category) {
                        ResponseCategory.Success -> {
                            val data = (response as SuccessResponse).data
                            collector.emit(data as ConfirmationRecord)
                        }
                        ResponseCategory.Informational -> {
                            throw UnsupportedOperationException(StringLookup.lookup(34485))
                        }
                        ResponseCategory.Redirection -> {
                            throw UnsupportedOperationException(StringLookup.lookup(34484))
                        }
                        ResponseCategory.ClientError -> {
                            val name2 = StringLookup.lookup(34478)
                            val message1 = StringLookup.lookup(34479)
                            val clientErr = response as ClientErrorResponse
                            val msg = StringLookup.lookup(34483) +
                                clientErr.statusCode +
                                name2 +
                                (clientErr.message ?: message1)
                            throw ClientException(msg, clientErr.statusCode, response)
                        }
                        ResponseCategory.ServerError -> {
                            val name3 = StringLookup.lookup(34478)
                            val message2 = StringLookup.lookup(34479)
                            val serverErr = response as ServerErrorResponse
                            val msg = StringLookup.lookup(34481) +
                                serverErr.statusCode +
                                name3 +
                                (serverErr.message ?: message2)
                            throw ServerException(msg, serverErr.statusCode, response)
                        }
                    }
                }
            })
        }
    }

    // Response flow transformers: emit the decoded body or throw by response category
    private class AltFlow(
        private val flow: Flow<ApiResponse>
    ) : Flow<EmandateRequest> {
        /**
         * The mapping matches ResultFlow, but the success data must be an EmandateRequest.
         */
        override suspend fun collect(collector: FlowCollector<EmandateRequest>) {
            flow.collect(object : FlowCollector<ApiResponse> {
                override suspend fun emit(response: ApiResponse) {
                    when (response.category) {
                        ResponseCategory.Success -> {
                            val data = (response as SuccessResponse).data
                            collector.emit(data as EmandateRequest)
                        }
                        ResponseCategory.Informational -> {
                            throw UnsupportedOperationException(StringLookup.lookup(28055))
                        }
                        ResponseCategory.Redirection -> {
                            throw UnsupportedOperationException(StringLookup.lookup(28054))
                        }
                        ResponseCategory.ClientError -> {
                            val name2 = StringLookup.lookup(28048)
                            val message1 = StringLookup.lookup(28049)
                            val clientErr = response as ClientErrorResponse
                            val msg = StringLookup.lookup(28053) +
                                clientErr.statusCode +
                                name2 +
                                (clientErr.message ?: message1)
                            throw ClientException(msg, clientErr.statusCode, response)
                        }
                        ResponseCategory.ServerError -> {
                            val name3 = StringLookup.lookup(28048)
                            val message2 = StringLookup.lookup(28049)
                            val serverErr = response as ServerErrorResponse
                            val msg = StringLookup.lookup(28051) +
                                serverErr.statusCode +
                                name3 +
                                (serverErr.message ?: message2)
                            throw ServerException(msg, serverErr.statusCode, response)
                        }
                    }
                }
            })
        }
    }

    /**
     * The mapping matches ResultFlow, but the success data must be a DirectDebitMandate. This
     * class differs from the others only in its target type and message keys.
     */
    private class GetAltFlow(
        private val flow: Flow<ApiResponse>
    ) : Flow<DirectDebitMandate> {
        override suspend fun collect(collector: FlowCollector<DirectDebitMandate>) {
            flow.collect(object : FlowCollector<ApiResponse> {
                override suspend fun emit(response: ApiResponse) {
                    when (response.category) {
                        ResponseCategory.Success -> {
                            val data = (response as SuccessResponse).data
                            collector.emit(data as DirectDebitMandate)
                        }
                        ResponseCategory.Informational -> {
                            throw UnsupportedOperationException(StringLookup.lookup(45967))
                        }
                        ResponseCategory.Redirection -> {
                            throw UnsupportedOperationException(StringLookup.lookup(45966))
                        }
                        ResponseCategory.ClientError -> {
                            val name2 = StringLookup.lookup(45960)
                            val message1 = StringLookup.lookup(45961)
                            val clientErr = response as ClientErrorResponse
                            val msg = StringLookup.lookup(45965) +
                                clientErr.statusCode +
                                name2 +
                                (clientErr.message ?: message1)
                            throw ClientException(msg, clientErr.statusCode, response)
                        }
                        ResponseCategory.ServerError -> {
                            val name3 = StringLookup.lookup(45960)
                            val message2 = StringLookup.lookup(45961)
                            val serverErr = response as ServerErrorResponse
                            val msg = StringLookup.lookup(45963) +
                                serverErr.statusCode +
                                name3 +
                                (serverErr.message ?: message2)
                            throw ServerException(msg, serverErr.statusCode, response)
                        }
                    }
                }
            })
        }
    }

    // Encoder functions grouped into objects
    private object UnitEncoder : (kotlin.Unit) -> String {
        /**
         * This encoder goes with a request whose body is null. It is there to satisfy
         * HttpRequest's bodyEncoder parameter.
         */
        override fun invoke(value: kotlin.Unit): String {
            return JsonProvider.json.encodeToString(value)
        }
    }

    private object BodyEncoder : (ProductIdentity) -> String {
        /**
         * The explicit serializer ties the output to ProductIdentity's declared fields, even if a
         * subtype is passed.
         */
        override fun invoke(value: ProductIdentity): String {
            return JsonProvider.json
                .encodeToString(
                    ProductIdentity.serializer(),
                    value
                )
        }
    }

    private object GetUnitEncoder : (kotlin.Unit) -> String {
        override fun invoke(value: kotlin.Unit): String {
            val json = JsonProvider.json
            return json.encodeToString(value)
        }
    }

    private object AltUnitEncoder : (kotlin.Unit) -> String {
        override fun invoke(value: kotlin.Unit): String {
            val json = JsonProvider.json
            return json.encodeToString(value)
        }
    }

    // Decoder functions grouped into objects
    private object ResponseDecoder : (String) -> CancellationRecord {
        /**
         * decodeFromString throws SerializationException for malformed JSON or missing required
         * fields. That exception is not turned into ClientException or ServerException here.
         */
        override fun invoke(jsonString: String): CancellationRecord {
            return JsonProvider.json.decodeFromString(
                CancellationRecord.serializer(),
                jsonString
            )
        }
    }

    /**
     * This has the same failure behaviour as ResponseDecoder. The target is ConfirmationRecord.
     */
    private object BodyDecoder : (String) -> ConfirmationRecord {
        override fun invoke(jsonString: String): ConfirmationRecord {
            return JsonProvider.json.decodeFromString(
                ConfirmationRecord.serializer(),
                jsonString
            )
        }
    }

    private object GetResponseDecoder : (String) -> EmandateRequest {
        override fun invoke(jsonString: String): EmandateRequest {
            return JsonProvider.json.decodeFromString(
                EmandateRequest.serializer(),
                jsonString
            )
        }
    }

    /**
     * The target is DirectDebitMandate, which GetAltFlow casts to. The two must stay in step.
     */
    private object AltResponseDecoder : (String) -> DirectDebitMandate {
        override fun invoke(jsonString: String): DirectDebitMandate {
            return JsonProvider.json.decodeFromString(
                DirectDebitMandate.serializer(),
                jsonString
            )
        }
    }
}
