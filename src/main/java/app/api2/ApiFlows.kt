/*
 * Exposes seven API calls as coroutine Flows. Each public method gets a Flow<ApiResponse> from a
 * private builder, and the builder does four things: it makes an HttpRequest whose URL is
 * SharedState.key followed by an ApiPaths suffix, it fills two default headers, it pairs the
 * request with RequestOptions holding a JSON decoder, and it passes both to
 * SharedState.repository.query. The public method then wraps that flow in a mapping Flow and
 * applies flowOn(Dispatchers.IO). The mapping Flow's collector turns each ApiResponse into an
 * emitted value or into a ClientException, ServerException or UnsupportedOperationException. The
 * repository lookup runs while the public method is being called, so SharedState.repository must
 * be set before then.
 */
package app.api2

import app.model10.AccountList4
import app.model10.PaymentChecks
import app.model10.PaymentsInsufficientBalance
import app.model10.RejectedPayments
import app.model10.TransferOptions
import app.model10.TxIdList
import strings.StringDecoder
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
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.flowOn
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString

/**
 * Declares no fields of its own. Every call reads SharedState.key and SharedState.repository
 * afresh, so a change to either affects only requests built afterwards.
 */
class ApiFlows : BaseApiClient() {

    /**
     * Path suffixes appended to SharedState.key by the request builders. Each val is decoded once,
     * when the object is first touched, and is then reused by every later request.
     */
    object ApiPaths {
        /**
         * Used by buildGetRequest. resultPath and statusPath serve the other two GET builders, and
         * payloadPath, itemPath and entityPath serve the three POST builders that carry a body.
         */
        val entitiesPath = StringDecoder.decode(21225)
        val resultPath = StringDecoder.decode(21226)
        val statusPath = StringDecoder.decode(21227)
        val payloadPath = StringDecoder.decode(21233)
        val itemPath = StringDecoder.decode(21234)
        val entityPath = StringDecoder.decode(21236)

        // Puts the given key into the path template
        fun formatPath(s: String): String {
            // String.replace substitutes every occurrence of the placeholder, so a template
            // holding it twice gets s twice. s is inserted as given, and an empty s simply removes
            // the placeholder. Unlike the vals above, the template and the placeholder are decoded
            // again on every call.
            return StringDecoder.decode(21240).replace(StringDecoder.decode(21241), s)
        }
    }

    /**
     * Calls getVoidFlow at once rather than on collection, so a null SharedState.repository throws
     * IllegalStateException from this call itself. Each later collection runs
     * ErrorMappingFlow.collect, which collects the repository flow again. flowOn moves that
     * upstream work and the mapping onto Dispatchers.IO, while the caller's collector keeps its
     * own context.
     */
    fun loadEntities(): Flow<AccountList4> {
        val flow = getVoidFlow()
        return ErrorMappingFlow(flow).flowOn(Dispatchers.IO)
    }

    /**
     * Same shape as loadEntities, but for the GET on resultPath. Values arrive typed as
     * PaymentsInsufficientBalance for two reasons: createResultOptions decodes with
     * StringToResultDecoder, and ResultMappingCollector casts to that same type.
     */
    fun loadResult(): Flow<PaymentsInsufficientBalance> {
        val flow = getResultFlow()
        return ResultMappingFlow(flow).flowOn(Dispatchers.IO)
    }

    /**
     * Same shape as loadEntities, but for the GET on statusPath. The emitted type RejectedPayments
     * comes from StringToStatusDecoder in createStatusOptions together with the cast in
     * StatusMappingCollector.
     */
    fun loadStatus(): Flow<RejectedPayments> {
        val flow = getStatusFlow()
        return StatusMappingFlow(flow).flowOn(Dispatchers.IO)
    }

    /**
     * POSTs transferOptions to payloadPath. It emits one Unit for each response that is not
     * informational, redirection, client error or server error. UnitMappingCollector never looks
     * at the decoded body.
     */
    fun submitPayload(transferOptions: TransferOptions): Flow<Unit> {
        val flow = postRequestFlow(transferOptions)
        return UnitMappingFlow(flow).flowOn(Dispatchers.IO)
    }

    /**
     * Puts s into the path template through ApiPaths.formatPath and sends a POST with no body.
     * Results are reported like submitPayload: Unit for each acceptable response, or an exception
     * for an error category.
     */
    fun removeByKey(s: String): Flow<Unit> {
        val flow = deleteFlow(s)
        return RemovalMappingFlow(flow).flowOn(Dispatchers.IO)
    }

    /**
     * POSTs txIdList to itemPath. UpdateMappingCollector emits Unit for each acceptable response
     * and throws for informational, redirection, client and server errors.
     */
    fun updateItem(txIdList: TxIdList): Flow<Unit> {
        val flow = updateFlow(txIdList)
        return UpdateMappingFlow(flow).flowOn(Dispatchers.IO)
    }

    /**
     * Sends the same body type as submitPayload, but to entityPath. Here the response body is
     * decoded into PaymentChecks and emitted instead of being dropped.
     */
    fun submitEntity(transferOptions: TransferOptions): Flow<PaymentChecks> {
        val flow = postEntityFlow(transferOptions)
        return EntityMappingFlow(flow).flowOn(Dispatchers.IO)
    }

    /**
     * Runs synchronously inside submitEntity, so the header defaults and the null check on
     * SharedState.repository both happen before any collector exists. The returned flow is
     * whatever the repository's query produces for this request and these options.
     */
    private fun postEntityFlow(transferOptions: TransferOptions): Flow<ApiResponse> {
        val request = transferOptions.let { buildSubmitRequest(it) }
        val options = createEntityOptions()
        // Default headers are only set when missing or empty
        val headers = request.headers
        // Both default headers get the same decoded value. The names, the value and the error
        // message are decoded on every call, and every private flow builder uses its own set of
        // them.
        val firstHeader = StringDecoder.decode(54906)
        val headerValue = StringDecoder.decode(54907)
        // The value is replaced only when it is null or an empty string, so a non-empty value
        // already in request.headers is kept. The same rule applies to the second header below.
        if (headers[firstHeader] == null || headers[firstHeader]!!.isEmpty()) {
            headers[firstHeader] = headerValue
        }
        val secondHeader = StringDecoder.decode(54908)
        if (headers[secondHeader] == null || headers[secondHeader]!!.isEmpty()) {
            headers[secondHeader] = headerValue
        }

        // let just hands the request on. The safe call makes the whole expression null when
        // SharedState.repository is null, and the next line turns that null into an exception.
        val flow = request.let { SharedState.repository?.query(it, options) }
        // The IllegalStateException thrown here leaves submitEntity before it returns, instead of
        // travelling through the returned Flow.
        return flow ?: throw IllegalStateException(StringDecoder.decode(54909))
    }

    /**
     * Same steps as postEntityFlow, serving submitPayload. It has its own header names, value and
     * error message, and it uses createPostOptions, whose decoder returns Unit.
     */
    private fun postRequestFlow(transferOptions: TransferOptions): Flow<ApiResponse> {
        val request = transferOptions.let { buildPostRequest(it) }
        val options = createPostOptions()
        val headers = request.headers
        val firstHeader = StringDecoder.decode(54926)
        val headerValue = StringDecoder.decode(54927)
        if (headers[firstHeader] == null || headers[firstHeader]!!.isEmpty()) {
            headers[firstHeader] = headerValue
        }
        val secondHeader = StringDecoder.decode(54928)
        if (headers[secondHeader] == null || headers[secondHeader]!!.isEmpty()) {
            headers[secondHeader] = headerValue
        }

        val flow = request.let { SharedState.repository?.query(it, options) }
        return flow ?: throw IllegalStateException(StringDecoder.decode(54929))
    }

    /**
     * Same steps as postEntityFlow, serving updateItem. It uses buildUpdateRequest with a TxIdList
     * body and createUpdateOptions, whose decoder returns Unit.
     */
    private fun updateFlow(txIdList: TxIdList): Flow<ApiResponse> {
        val request = txIdList.let { buildUpdateRequest(it) }
        val options = createUpdateOptions()
        val headers = request.headers
        val firstHeader = StringDecoder.decode(54936)
        val headerValue = StringDecoder.decode(54937)
        if (headers[firstHeader] == null || headers[firstHeader]!!.isEmpty()) {
            headers[firstHeader] = headerValue
        }
        val secondHeader = StringDecoder.decode(54938)
        if (headers[secondHeader] == null || headers[secondHeader]!!.isEmpty()) {
            headers[secondHeader] = headerValue
        }

        val flow = request.let { SharedState.repository?.query(it, options) }
        return flow ?: throw IllegalStateException(StringDecoder.decode(54939))
    }

    /**
     * Same steps as postEntityFlow, serving loadEntities. The request is a GET with no body,
     * decoded by StringToRecordDecoder into AccountList4, which is the type ErrorMappingCollector
     * expects.
     */
    private fun getVoidFlow(): Flow<ApiResponse> {
        val request = buildGetRequest()
        val options = createVoidOptions()
        val headers = request.headers
        val firstHeader = StringDecoder.decode(54911)
        val headerValue = StringDecoder.decode(54912)
        if (headers[firstHeader] == null || headers[firstHeader]!!.isEmpty()) {
            headers[firstHeader] = headerValue
        }
        val secondHeader = StringDecoder.decode(54913)
        if (headers[secondHeader] == null || headers[secondHeader]!!.isEmpty()) {
            headers[secondHeader] = headerValue
        }

        val flow = request.let { SharedState.repository?.query(it, options) }
        return flow ?: throw IllegalStateException(StringDecoder.decode(54914))
    }

    /**
     * Same steps as getVoidFlow, serving loadResult. It has its own header strings and uses the
     * resultPath request with StringToResultDecoder.
     */
    private fun getResultFlow(): Flow<ApiResponse> {
        val request = buildFetchRequest()
        val options = createResultOptions()
        val headers = request.headers
        val firstHeader = StringDecoder.decode(54916)
        val headerValue = StringDecoder.decode(54917)
        if (headers[firstHeader] == null || headers[firstHeader]!!.isEmpty()) {
            headers[firstHeader] = headerValue
        }
        val secondHeader = StringDecoder.decode(54918)
        if (headers[secondHeader] == null || headers[secondHeader]!!.isEmpty()) {
            headers[secondHeader] = headerValue
        }

        val flow = request.let { SharedState.repository?.query(it, options) }
        return flow ?: throw IllegalStateException(StringDecoder.decode(54919))
    }

    /**
     * Same steps as getVoidFlow, serving loadStatus. It has its own header strings and uses the
     * statusPath request with StringToStatusDecoder.
     */
    private fun getStatusFlow(): Flow<ApiResponse> {
        val request = buildStatusRequest()
        val options = createStatusOptions()
        val headers = request.headers
        val firstHeader = StringDecoder.decode(54921)
        val headerValue = StringDecoder.decode(54922)
        if (headers[firstHeader] == null || headers[firstHeader]!!.isEmpty()) {
            headers[firstHeader] = headerValue
        }
        val secondHeader = StringDecoder.decode(54923)
        if (headers[secondHeader] == null || headers[secondHeader]!!.isEmpty()) {
            headers[secondHeader] = headerValue
        }

        val flow = request.let { SharedState.repository?.query(it, options) }
        return flow ?: throw IllegalStateException(StringDecoder.decode(54924))
    }

    /**
     * Same steps as the other builders, serving removeByKey. s only reaches the URL through
     * buildDeleteRequest, and the response is decoded by RemovalResponseDecoder into Unit.
     */
    private fun deleteFlow(s: String): Flow<ApiResponse> {
        val request = s.let { buildDeleteRequest(it) }
        val options = createDeleteOptions()
        val headers = request.headers
        val firstHeader = StringDecoder.decode(54931)
        val headerValue = StringDecoder.decode(54932)
        if (headers[firstHeader] == null || headers[firstHeader]!!.isEmpty()) {
            headers[firstHeader] = headerValue
        }
        val secondHeader = StringDecoder.decode(54933)
        if (headers[secondHeader] == null || headers[secondHeader]!!.isEmpty()) {
            headers[secondHeader] = headerValue
        }

        val flow = request.let { SharedState.repository?.query(it, options) }
        return flow ?: throw IllegalStateException(StringDecoder.decode(54934))
    }

    /**
     * New header and query maps are created on every call, so no two requests start from a shared
     * map. The query map stays empty in every builder here.
     */
    private fun buildSubmitRequest(body: TransferOptions): HttpRequest {
        val headers = LinkedHashMap<String, String>()
        val query = LinkedHashMap<String, String>()
        val method = HttpMethod.POST
        // The URL is plain concatenation with no separator added, so any slash between
        // SharedState.key and the path must already be in one of the two strings.
        val url = SharedState.key + ApiPaths.entityPath
        // The decoded string sits between the headers and the body. The body travels with
        // SubmitEntityEncoder::encode, which turns TransferOptions into JSON text.
        return HttpRequest(method, url, query, headers, StringDecoder.decode(54940), body, SubmitEntityEncoder::encode)
    }

    /**
     * Same body type as buildSubmitRequest but a different path and encoder object.
     * EntityToJsonEncoder uses the same serializer and Json instance as SubmitEntityEncoder, so
     * both produce the same text.
     */
    private fun buildPostRequest(body: TransferOptions): HttpRequest {
        val headers = LinkedHashMap<String, String>()
        val query = LinkedHashMap<String, String>()
        val method = HttpMethod.POST
        val url = SharedState.key + ApiPaths.payloadPath
        return HttpRequest(method, url, query, headers, StringDecoder.decode(54925), body, EntityToJsonEncoder::encode)
    }

    /**
     * The only builder with a TxIdList body. It POSTs to itemPath and encodes the body with
     * RequestToJsonEncoder.
     */
    private fun buildUpdateRequest(body: TxIdList): HttpRequest {
        val headers = LinkedHashMap<String, String>()
        val query = LinkedHashMap<String, String>()
        val method = HttpMethod.POST
        val url = SharedState.key + ApiPaths.itemPath
        return HttpRequest(method, url, query, headers, StringDecoder.decode(54935), body, RequestToJsonEncoder::encode)
    }

    /**
     * A GET with no body: null goes in the body slot next to UnitToJsonEncoder::encode.
     */
    private fun buildGetRequest(): HttpRequest {
        val headers = LinkedHashMap<String, String>()
        val query = LinkedHashMap<String, String>()
        val method = HttpMethod.GET
        val url = SharedState.key + ApiPaths.entitiesPath
        return HttpRequest(method, url, query, headers, StringDecoder.decode(54910), null, UnitToJsonEncoder::encode)
    }

    /**
     * Same as buildGetRequest, but targets resultPath and passes ResultRequestEncoder in the
     * encoder slot.
     */
    private fun buildFetchRequest(): HttpRequest {
        val headers = LinkedHashMap<String, String>()
        val query = LinkedHashMap<String, String>()
        val method = HttpMethod.GET
        val url = SharedState.key + ApiPaths.resultPath
        return HttpRequest(method, url, query, headers, StringDecoder.decode(54915), null, ResultRequestEncoder::encode)
    }

    /**
     * Same as buildGetRequest, but targets statusPath and passes StatusRequestEncoder in the
     * encoder slot.
     */
    private fun buildStatusRequest(): HttpRequest {
        val headers = LinkedHashMap<String, String>()
        val query = LinkedHashMap<String, String>()
        val method = HttpMethod.GET
        val url = SharedState.key + ApiPaths.statusPath
        return HttpRequest(method, url, query, headers, StringDecoder.decode(54920), null, StatusRequestEncoder::encode)
    }

    /**
     * The only builder whose URL depends on an argument. It uses HttpMethod.POST and passes a null
     * body.
     */
    private fun buildDeleteRequest(s: String): HttpRequest {
        val headers = LinkedHashMap<String, String>()
        val query = LinkedHashMap<String, String>()
        val method = HttpMethod.POST
        // For example, a template holding one placeholder gives SharedState.key + prefix + s +
        // suffix. The prefix and suffix are whatever text surrounds the placeholder in the
        // template.
        val url = SharedState.key + ApiPaths.formatPath(s)
        return HttpRequest(method, url, query, headers, StringDecoder.decode(54930), null, RemovalRequestEncoder::encode)
    }

    /**
     * RequestOptions pairs a flag, false in every factory here, with the function that turns
     * response text into a body object. The decoder's return type must match the cast in the
     * collector that reads the body, which here is PaymentChecks in EntityMappingCollector.
     */
    private fun createEntityOptions(): RequestOptions {
        return RequestOptions(false, StringToAccountDecoder::decode)
    }

    /**
     * Decodes into AccountList4, the type ErrorMappingCollector casts a success body to.
     */
    private fun createVoidOptions(): RequestOptions {
        return RequestOptions(false, StringToRecordDecoder::decode)
    }

    /**
     * Decodes into PaymentsInsufficientBalance, the type ResultMappingCollector casts to.
     */
    private fun createResultOptions(): RequestOptions {
        return RequestOptions(false, StringToResultDecoder::decode)
    }

    /**
     * Decodes into RejectedPayments, the type StatusMappingCollector casts to.
     */
    private fun createStatusOptions(): RequestOptions {
        return RequestOptions(false, StringToStatusDecoder::decode)
    }

    /**
     * Decodes into Unit. UpdateMappingCollector never reads the body and emits its own Unit.
     */
    private fun createUpdateOptions(): RequestOptions {
        return RequestOptions(false, UpdateResponseDecoder::decode)
    }

    /**
     * Decodes into Unit for submitPayload. UnitMappingCollector ignores the body.
     */
    private fun createPostOptions(): RequestOptions {
        return RequestOptions(false, JsonToUnitDecoder::decode)
    }

    /**
     * Decodes into Unit for removeByKey. RemovalMappingCollector ignores the body.
     */
    private fun createDeleteOptions(): RequestOptions {
        return RequestOptions(false, RemovalResponseDecoder::decode)
    }

    /**
     * Adapter behind loadEntities. Each collect call wraps the downstream collector and collects
     * the upstream through that wrapper, so the mapping runs once per ApiResponse. An exception
     * thrown while mapping ends the upstream collection and reaches whoever called collect.
     */
    class ErrorMappingFlow(private val flow: Flow<ApiResponse>) : Flow<AccountList4> {
        override suspend fun collect(collector: FlowCollector<AccountList4>) {
            val mapper = ErrorMappingCollector(collector)
            // Collecting twice collects the repository flow twice. Nothing is cached between
            // collections.
            flow.collect(mapper)
        }

        /**
         * Decides per response: Success emits the body cast to AccountList4; Informational and
         * Redirection throw UnsupportedOperationException; ClientError and ServerError throw their
         * own exceptions. Any other category returns with nothing emitted and nothing thrown.
         */
        class ErrorMappingCollector(private val collector: FlowCollector<AccountList4>) : FlowCollector<ApiResponse> {
            override suspend fun emit(value: ApiResponse) {
                val response = value
                val category = response.category
                val successCategory = ResponseCategory.Success
                // Success is tested first and returns early, so the nested blocks below only ever
                // see non-success responses.
                if (category == successCategory) {
                    run {
                        // Both casts assume the response matches its category and that the body
                        // came from StringToRecordDecoder through createVoidOptions. A null or
                        // differently typed body makes the cast throw instead of emitting.
                        val success = response as SuccessResponse
                        val body = success.body
                        collector.emit(body as AccountList4)
                    }
                    return
                }
                run {
                    val category = response.category
                    run {
                        run {
                            val informational = ResponseCategory.Informational
                            // An informational response is never passed on as data. It stops the
                            // flow with UnsupportedOperationException.
                            if (category == informational) {
                                run {
                                    val s = StringDecoder.decode(13062)
                                    throw UnsupportedOperationException(s)
                                }
                            }
                            run {
                                val category = response.category
                                val redirection = ResponseCategory.Redirection
                                // The category is read again here, but it is the same property on
                                // the same response, so the result cannot differ from the earlier
                                // read.
                                if (category == redirection) {
                                    run {
                                        val s = StringDecoder.decode(13061)
                                        throw UnsupportedOperationException(s)
                                    }
                                }
                                run {
                                    // The separator and the fallback text are shared by the
                                    // client-error and server-error messages built below.
                                    val separator = StringDecoder.decode(13055)
                                    val fallbackMessage = StringDecoder.decode(13056)
                                    val category = response.category
                                    val clientError = ResponseCategory.ClientError
                                    if (category == clientError) {
                                        run {
                                            val error = response as ClientErrorResponse
                                            val code = error.code
                                            val message = error.message
                                            // The message is prefix + code + separator + the
                                            // response message, or the fallback when message is
                                            // null. For example, code 404 with a null message
                                            // gives the prefix, then 404, then the separator, then
                                            // fallbackMessage.
                                            val text = StringDecoder.decode(13060) + code + separator + (message ?: fallbackMessage)
                                            val statusCode = error.code
                                            // The exception carries both the numeric code and the
                                            // whole response, so a caller that catches it can
                                            // inspect the raw response.
                                            throw ClientException(text, statusCode, response)
                                        }
                                    }
                                    // If neither error category matches either, emit returns
                                    // normally and this response produces no value downstream.
                                    val serverError = ResponseCategory.ServerError
                                    if (category == serverError) {
                                        run {
                                            val error = response as ServerErrorResponse
                                            val code = error.code
                                            val message = error.message
                                            // For example, code 500 with message m gives the
                                            // server prefix, then 500, then the separator, then m.
                                            // The server prefix is decoded from a different entry
                                            // than the client prefix.
                                            val text = StringDecoder.decode(13058) + code + separator + (message ?: fallbackMessage)
                                            val statusCode = error.code
                                            throw ServerException(text, statusCode, response)
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Same adapter as ErrorMappingFlow, behind loadResult, emitting PaymentsInsufficientBalance.
     */
    class ResultMappingFlow(private val flow: Flow<ApiResponse>) : Flow<PaymentsInsufficientBalance> {
        override suspend fun collect(collector: FlowCollector<PaymentsInsufficientBalance>) {
            val mapper = ResultMappingCollector(collector)
            flow.collect(mapper)
        }

        /**
         * Follows the same rules as ErrorMappingCollector: Success emits, the four other known
         * categories throw, and anything else is skipped. Only the target type and the decoded
         * message strings differ.
         */
        class ResultMappingCollector(private val collector: FlowCollector<PaymentsInsufficientBalance>) : FlowCollector<ApiResponse> {
            override suspend fun emit(value: ApiResponse) {
                val response = value
                val category = response.category
                val successCategory = ResponseCategory.Success
                if (category == successCategory) {
                    run {
                        val success = response as SuccessResponse
                        val body = success.body
                        // The cast relies on createResultOptions having decoded the body with
                        // StringToResultDecoder.
                        collector.emit(body as PaymentsInsufficientBalance)
                    }
                    return
                }
                run {
                    val category = response.category
                    run {
                        run {
                            val informational = ResponseCategory.Informational
                            if (category == informational) {
                                run {
                                    // Informational responses stop the flow with
                                    // UnsupportedOperationException, just as in the other
                                    // collectors.
                                    val s = StringDecoder.decode(31183)
                                    throw UnsupportedOperationException(s)
                                }
                            }
                            run {
                                val category = response.category
                                val redirection = ResponseCategory.Redirection
                                if (category == redirection) {
                                    run {
                                        val s = StringDecoder.decode(31182)
                                        throw UnsupportedOperationException(s)
                                    }
                                }
                                run {
                                    val separator = StringDecoder.decode(31176)
                                    val fallbackMessage = StringDecoder.decode(31177)
                                    val category = response.category
                                    val clientError = ResponseCategory.ClientError
                                    if (category == clientError) {
                                        run {
                                            val error = response as ClientErrorResponse
                                            val code = error.code
                                            val message = error.message
                                            // When message is null, fallbackMessage fills its
                                            // place, so the text always ends with a non-null part.
                                            val text = StringDecoder.decode(31181) + code + separator + (message ?: fallbackMessage)
                                            val statusCode = error.code
                                            throw ClientException(text, statusCode, response)
                                        }
                                    }
                                    // A response whose category is none of the five checked above
                                    // falls through here without emitting anything.
                                    val serverError = ResponseCategory.ServerError
                                    if (category == serverError) {
                                        run {
                                            val error = response as ServerErrorResponse
                                            val code = error.code
                                            val message = error.message
                                            val text = StringDecoder.decode(31179) + code + separator + (message ?: fallbackMessage)
                                            val statusCode = error.code
                                            throw ServerException(text, statusCode, response)
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Same adapter as ErrorMappingFlow, behind loadStatus, emitting RejectedPayments.
     */
    class StatusMappingFlow(private val flow: Flow<ApiResponse>) : Flow<RejectedPayments> {
        override suspend fun collect(collector: FlowCollector<RejectedPayments>) {
            val mapper = StatusMappingCollector(collector)
            flow.collect(mapper)
        }

        /**
         * Applies the success-first rules of ErrorMappingCollector with its own message strings.
         * Unknown categories are skipped.
         */
        class StatusMappingCollector(private val collector: FlowCollector<RejectedPayments>) : FlowCollector<ApiResponse> {
            override suspend fun emit(value: ApiResponse) {
                val response = value
                val category = response.category
                val successCategory = ResponseCategory.Success
                if (category == successCategory) {
                    run {
                        val success = response as SuccessResponse
                        val body = success.body
                        // The cast only works when createStatusOptions' StringToStatusDecoder
                        // produced the body.
                        collector.emit(body as RejectedPayments)
                    }
                    return
                }
                run {
                    val category = response.category
                    run {
                        run {
                            val informational = ResponseCategory.Informational
                            if (category == informational) {
                                run {
                                    val s = StringDecoder.decode(51846)
                                    throw UnsupportedOperationException(s)
                                }
                            }
                            run {
                                val category = response.category
                                val redirection = ResponseCategory.Redirection
                                if (category == redirection) {
                                    run {
                                        val s = StringDecoder.decode(51845)
                                        throw UnsupportedOperationException(s)
                                    }
                                }
                                run {
                                    val separator = StringDecoder.decode(51839)
                                    val fallbackMessage = StringDecoder.decode(51840)
                                    val category = response.category
                                    val clientError = ResponseCategory.ClientError
                                    if (category == clientError) {
                                        run {
                                            val error = response as ClientErrorResponse
                                            val code = error.code
                                            val message = error.message
                                            // Same message layout as the other collectors, using
                                            // this collector's own client prefix and the shared
                                            // separator and fallback.
                                            val text = StringDecoder.decode(51844) + code + separator + (message ?: fallbackMessage)
                                            val statusCode = error.code
                                            throw ClientException(text, statusCode, response)
                                        }
                                    }
                                    // The last check. If it fails, nothing is emitted for this
                                    // response.
                                    val serverError = ResponseCategory.ServerError
                                    if (category == serverError) {
                                        run {
                                            val error = response as ServerErrorResponse
                                            val code = error.code
                                            val message = error.message
                                            val text = StringDecoder.decode(51842) + code + separator + (message ?: fallbackMessage)
                                            val statusCode = error.code
                                            throw ServerException(text, statusCode, response)
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Adapter behind submitPayload. It turns the response flow into one Unit per response that is
     * not an error.
     */
    class UnitMappingFlow(private val flow: Flow<ApiResponse>) : Flow<Unit> {
        override suspend fun collect(collector: FlowCollector<Unit>) {
            val mapper = UnitMappingCollector(collector)
            flow.collect(mapper)
        }

        /**
         * Never tests for Success. It throws for informational, redirection, client and server
         * errors and emits Unit for every other category, success included, without reading the
         * body.
         */
        class UnitMappingCollector(private val collector: FlowCollector<Unit>) : FlowCollector<ApiResponse> {
            override suspend fun emit(value: ApiResponse) {
                val response = value
                val category = response.category
                run {
                    run {
                        val informational = ResponseCategory.Informational
                        // Order matters only for readability: at most one category matches, so
                        // each branch either throws or is skipped.
                        if (category == informational) {
                            run {
                                val s = StringDecoder.decode(18281)
                                throw UnsupportedOperationException(s)
                            }
                        }
                        run {
                            val category = response.category
                            val redirection = ResponseCategory.Redirection
                            if (category == redirection) {
                                run {
                                    val s = StringDecoder.decode(18280)
                                    throw UnsupportedOperationException(s)
                                }
                            }
                            run {
                                val separator = StringDecoder.decode(18274)
                                val fallbackMessage = StringDecoder.decode(18275)
                                val category = response.category
                                val clientError = ResponseCategory.ClientError
                                if (category == clientError) {
                                    run {
                                        val error = response as ClientErrorResponse
                                        val code = error.code
                                        val message = error.message
                                        // For example, code 400 with a null message gives the
                                        // client prefix, then 400, then the separator, then
                                        // fallbackMessage.
                                        val text = StringDecoder.decode(18279) + code + separator + (message ?: fallbackMessage)
                                        val statusCode = error.code
                                        throw ClientException(text, statusCode, response)
                                    }
                                }
                                val serverError = ResponseCategory.ServerError
                                if (category == serverError) {
                                    run {
                                        val error = response as ServerErrorResponse
                                        val code = error.code
                                        val message = error.message
                                        val text = StringDecoder.decode(18277) + code + separator + (message ?: fallbackMessage)
                                        val statusCode = error.code
                                        throw ServerException(text, statusCode, response)
                                    }
                                }
                                // Reached for success and for any category not tested above. The
                                // body decoded by JsonToUnitDecoder is never used.
                                val success = Unit
                                collector.emit(success)
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Adapter behind removeByKey. It works like UnitMappingFlow, with its own message strings.
     */
    class RemovalMappingFlow(private val flow: Flow<ApiResponse>) : Flow<Unit> {
        override suspend fun collect(collector: FlowCollector<Unit>) {
            val mapper = RemovalMappingCollector(collector)
            flow.collect(mapper)
        }

        /**
         * Same rules as UnitMappingCollector: four categories throw, and every other one, success
         * included, emits Unit.
         */
        class RemovalMappingCollector(private val collector: FlowCollector<Unit>) : FlowCollector<ApiResponse> {
            override suspend fun emit(value: ApiResponse) {
                val response = value
                val category = response.category
                run {
                    run {
                        val informational = ResponseCategory.Informational
                        if (category == informational) {
                            run {
                                val s = StringDecoder.decode(36164)
                                throw UnsupportedOperationException(s)
                            }
                        }
                        run {
                            val category = response.category
                            val redirection = ResponseCategory.Redirection
                            if (category == redirection) {
                                run {
                                    val s = StringDecoder.decode(36163)
                                    throw UnsupportedOperationException(s)
                                }
                            }
                            run {
                                val separator = StringDecoder.decode(36157)
                                val fallbackMessage = StringDecoder.decode(36158)
                                val category = response.category
                                val clientError = ResponseCategory.ClientError
                                if (category == clientError) {
                                    run {
                                        val error = response as ClientErrorResponse
                                        val code = error.code
                                        val message = error.message
                                        // The client message combines this collector's prefix, the
                                        // code, the separator and the response message or the
                                        // fallback.
                                        val text = StringDecoder.decode(36162) + code + separator + (message ?: fallbackMessage)
                                        val statusCode = error.code
                                        throw ClientException(text, statusCode, response)
                                    }
                                }
                                val serverError = ResponseCategory.ServerError
                                if (category == serverError) {
                                    run {
                                        val error = response as ServerErrorResponse
                                        val code = error.code
                                        val message = error.message
                                        val text = StringDecoder.decode(36160) + code + separator + (message ?: fallbackMessage)
                                        val statusCode = error.code
                                        throw ServerException(text, statusCode, response)
                                    }
                                }
                                // Reached whenever no error branch threw. The body from
                                // RemovalResponseDecoder is not read.
                                val success = Unit
                                collector.emit(success)
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Adapter behind updateItem. It works like UnitMappingFlow, with its own message strings.
     */
    class UpdateMappingFlow(private val flow: Flow<ApiResponse>) : Flow<Unit> {
        override suspend fun collect(collector: FlowCollector<Unit>) {
            val mapper = UpdateMappingCollector(collector)
            flow.collect(mapper)
        }

        /**
         * Same rules as UnitMappingCollector: informational, redirection, client and server
         * responses throw, and all others emit Unit.
         */
        class UpdateMappingCollector(private val collector: FlowCollector<Unit>) : FlowCollector<ApiResponse> {
            override suspend fun emit(value: ApiResponse) {
                val response = value
                val category = response.category
                run {
                    run {
                        val informational = ResponseCategory.Informational
                        if (category == informational) {
                            run {
                                val s = StringDecoder.decode(1865)
                                throw UnsupportedOperationException(s)
                            }
                        }
                        run {
                            val category = response.category
                            val redirection = ResponseCategory.Redirection
                            if (category == redirection) {
                                run {
                                    val s = StringDecoder.decode(1864)
                                    throw UnsupportedOperationException(s)
                                }
                            }
                            run {
                                val separator = StringDecoder.decode(1858)
                                val fallbackMessage = StringDecoder.decode(1859)
                                val category = response.category
                                val clientError = ResponseCategory.ClientError
                                if (category == clientError) {
                                    run {
                                        val error = response as ClientErrorResponse
                                        val code = error.code
                                        val message = error.message
                                        // For example, code 409 with message m gives the client
                                        // prefix, then 409, then the separator, then m.
                                        val text = StringDecoder.decode(1863) + code + separator + (message ?: fallbackMessage)
                                        val statusCode = error.code
                                        throw ClientException(text, statusCode, response)
                                    }
                                }
                                val serverError = ResponseCategory.ServerError
                                if (category == serverError) {
                                    run {
                                        val error = response as ServerErrorResponse
                                        val code = error.code
                                        val message = error.message
                                        val text = StringDecoder.decode(1861) + code + separator + (message ?: fallbackMessage)
                                        val statusCode = error.code
                                        throw ServerException(text, statusCode, response)
                                    }
                                }
                                // Emits once per acceptable response. The body from
                                // UpdateResponseDecoder is ignored.
                                val success = Unit
                                collector.emit(success)
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Adapter behind submitEntity. Unlike the other POST adapters, it emits the decoded body.
     */
    class EntityMappingFlow(private val flow: Flow<ApiResponse>) : Flow<PaymentChecks> {
        override suspend fun collect(collector: FlowCollector<PaymentChecks>) {
            val mapper = EntityMappingCollector(collector)
            flow.collect(mapper)
        }

        /**
         * Uses the success-first rules of ErrorMappingCollector, casting to PaymentChecks.
         * Categories outside the five checked are skipped.
         */
        class EntityMappingCollector(private val collector: FlowCollector<PaymentChecks>) : FlowCollector<ApiResponse> {
            override suspend fun emit(value: ApiResponse) {
                val response = value
                val category = response.category
                val successCategory = ResponseCategory.Success
                if (category == successCategory) {
                    run {
                        val success = response as SuccessResponse
                        val body = success.body
                        // The cast relies on createEntityOptions having decoded the body with
                        // StringToAccountDecoder.
                        collector.emit(body as PaymentChecks)
                    }
                    return
                }
                run {
                    val category = response.category
                    run {
                        run {
                            val informational = ResponseCategory.Informational
                            if (category == informational) {
                                run {
                                    val s = StringDecoder.decode(23531)
                                    throw UnsupportedOperationException(s)
                                }
                            }
                            run {
                                val category = response.category
                                val redirection = ResponseCategory.Redirection
                                if (category == redirection) {
                                    run {
                                        val s = StringDecoder.decode(23530)
                                        throw UnsupportedOperationException(s)
                                    }
                                }
                                run {
                                    val separator = StringDecoder.decode(23524)
                                    val fallbackMessage = StringDecoder.decode(23525)
                                    val category = response.category
                                    val clientError = ResponseCategory.ClientError
                                    if (category == clientError) {
                                        run {
                                            val error = response as ClientErrorResponse
                                            val code = error.code
                                            val message = error.message
                                            // Same message layout as the other collectors, using
                                            // this collector's own decoded prefix.
                                            val text = StringDecoder.decode(23529) + code + separator + (message ?: fallbackMessage)
                                            val statusCode = error.code
                                            throw ClientException(text, statusCode, response)
                                        }
                                    }
                                    // If this check also fails, emit returns normally with no
                                    // value for the response.
                                    val serverError = ResponseCategory.ServerError
                                    if (category == serverError) {
                                        run {
                                            val error = response as ServerErrorResponse
                                            val code = error.code
                                            val message = error.message
                                            val text = StringDecoder.decode(23527) + code + separator + (message ?: fallbackMessage)
                                            val statusCode = error.code
                                            throw ServerException(text, statusCode, response)
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Used by createVoidOptions. decodeFromString with an explicit serializer throws a
     * SerializationException when the text is not valid JSON or does not fit AccountList4.
     */
    object StringToRecordDecoder {
        fun decode(s: String): AccountList4 {
            return JsonProvider.json.decodeFromString(AccountList4.serializer(), s)
        }
    }

    /**
     * Used by buildSubmitRequest. It uses the same Json instance as the decoders, so encoding and
     * decoding share one configuration.
     */
    object SubmitEntityEncoder {
        fun encode(transferOptions: TransferOptions): String {
            return JsonProvider.json.encodeToString(TransferOptions.serializer(), transferOptions)
        }
    }

    /**
     * Used by createEntityOptions. Its output type has to match the PaymentChecks cast in
     * EntityMappingCollector.
     */
    object StringToAccountDecoder {
        fun decode(s: String): PaymentChecks {
            return JsonProvider.json.decodeFromString(PaymentChecks.serializer(), s)
        }
    }

    /**
     * Used by buildPostRequest. Its output is the same as SubmitEntityEncoder's for the same
     * input.
     */
    object EntityToJsonEncoder {
        fun encode(transferOptions: TransferOptions): String {
            return JsonProvider.json.encodeToString(TransferOptions.serializer(), transferOptions)
        }
    }

    /**
     * The reified decodeFromString looks up Unit's serializer from the type argument. Used by
     * createDeleteOptions.
     */
    object RemovalResponseDecoder {
        fun decode(s: String): Unit {
            return JsonProvider.json.decodeFromString<Unit>(s)
        }
    }

    /**
     * Passed by buildFetchRequest, which supplies a null body. The serializer comes from the
     * reified Unit type.
     */
    object ResultRequestEncoder {
        fun encode(unit: Unit): String {
            return JsonProvider.json.encodeToString(unit)
        }
    }

    /**
     * Used by createResultOptions. Malformed or mismatched text throws a SerializationException
     * instead of returning.
     */
    object StringToResultDecoder {
        fun decode(s: String): PaymentsInsufficientBalance {
            return JsonProvider.json.decodeFromString(PaymentsInsufficientBalance.serializer(), s)
        }
    }

    /**
     * Used by buildUpdateRequest to serialize the TxIdList body.
     */
    object RequestToJsonEncoder {
        fun encode(txIdList: TxIdList): String {
            return JsonProvider.json.encodeToString(TxIdList.serializer(), txIdList)
        }
    }

    /**
     * Used by createUpdateOptions. It decodes into Unit through the serializer looked up from the
     * type argument.
     */
    object UpdateResponseDecoder {
        fun decode(s: String): Unit {
            return JsonProvider.json.decodeFromString<Unit>(s)
        }
    }

    /**
     * Used by createPostOptions for submitPayload responses.
     */
    object JsonToUnitDecoder {
        fun decode(s: String): Unit {
            return JsonProvider.json.decodeFromString<Unit>(s)
        }
    }

    /**
     * Passed by buildDeleteRequest next to a null body.
     */
    object RemovalRequestEncoder {
        fun encode(unit: Unit): String {
            return JsonProvider.json.encodeToString(unit)
        }
    }

    /**
     * Passed by buildGetRequest next to a null body.
     */
    object UnitToJsonEncoder {
        fun encode(unit: Unit): String {
            return JsonProvider.json.encodeToString(unit)
        }
    }

    /**
     * Used by createStatusOptions. Its output type has to match the RejectedPayments cast in
     * StatusMappingCollector.
     */
    object StringToStatusDecoder {
        fun decode(s: String): RejectedPayments {
            return JsonProvider.json.decodeFromString(RejectedPayments.serializer(), s)
        }
    }

    /**
     * Passed by buildStatusRequest next to a null body.
     */
    object StatusRequestEncoder {
        fun encode(unit: Unit): String {
            return JsonProvider.json.encodeToString(unit)
        }
    }

}
