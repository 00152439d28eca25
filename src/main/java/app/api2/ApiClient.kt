/*
 * Builds and sends the account and payment requests of this client. Each public method calls a
 * private execute step, which does three things: it builds an HttpRequest through its build
 * helper, builds RequestOptions naming a response parser, and fills two default headers. It then
 * hands the request and options to the repository held by SharedState. Every path is the
 * SharedState key followed by a template from PathEncoder with the caller's value put in. The
 * returned Flow is wrapped in a flow chosen for that operation and moved to Dispatchers.IO with
 * flowOn.
 */
package app.api2

import api.client.core.ApiResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOn
import app.model10.AccountList
import app.model10.AccountOverview
import app.model10.AccountLimitsSummary
import app.model10.Flag
import app.model10.PaymentSettings
import app.model10.PersonalName
import app.model10.ParamBody as ValueBody
import api.client.core.BaseApiClient
import api.client.core.HttpMethod
import api.client.core.HttpRequest
import api.client.core.RequestOptions
import api.client.core.SharedState
import strings.StringDecoder

/**
 * Holds no fields of its own; each request is built with fresh header and query maps, so separate
 * calls never share a mutable map.
 */
class ApiClient : BaseApiClient() {

    // --- submitPaymentSettings ---
    private fun buildPaymentSettingsPostRequest(pathParam: String, body: PaymentSettings): HttpRequest {
        // The SharedState key is concatenated straight onto the encoded template with no
        // separator, so the template must carry any slash it needs; key "k" and template result
        // "x" give "kx". The unnamed argument fills the constructor slot after queryParameters.
        return HttpRequest(
            method = HttpMethod.POST,
            path = SharedState.getKey() + PathEncoder.encodeKey(pathParam),
            headers = mutableMapOf(),
            queryParameters = mutableMapOf(),
            StringDecoder.decode(54573),
            body = body,
            serializer = PayloadEncoder
        )
    }

    /**
     * isBinary stays false here, and EmptyResponseDecoder::decode is the parser the repository is
     * told to use for the reply.
     */
    private fun buildPaymentSettingsOptions(): RequestOptions {
        return RequestOptions(isBinary = false, responseParser = EmptyResponseDecoder::decode)
    }

    private fun executePaymentSettingsPost(pathParam: String, body: PaymentSettings): Flow<ApiResponse> {
        // The builder passes an empty headers map, so both defaults below are written here, and a
        // caller-set value would only survive if it were non-empty.
        val request = buildPaymentSettingsPostRequest(pathParam, body)
        val options = buildPaymentSettingsOptions()
        // fill in default headers that the request left empty
        if (request.headers[StringDecoder.decode(54574)].isNullOrEmpty()) {
            request.headers.put(StringDecoder.decode(54574), StringDecoder.decode(54575))
        }
        if (request.headers[StringDecoder.decode(54576)].isNullOrEmpty()) {
            request.headers.put(StringDecoder.decode(54576), StringDecoder.decode(54575))
        }
        // With no repository in SharedState the elvis branch throws IllegalStateException; because
        // the public method calls this eagerly, the exception leaves submitPaymentSettings itself
        // rather than appearing later during collection.
        return SharedState.getRepository()?.query(request, options) ?: throw IllegalStateException(StringDecoder.decode(54577))
    }

    // --- submitValue ---
    private fun buildValuePostRequest(pathParam: String, body: ValueBody): HttpRequest {
        // The value goes through PathEncoder.encodeValue, and the body is serialized with the
        // function reference ParamEncoder::encode.
        return HttpRequest(
            method = HttpMethod.POST,
            path = SharedState.getKey() + PathEncoder.encodeValue(pathParam),
            headers = mutableMapOf(),
            queryParameters = mutableMapOf(),
            StringDecoder.decode(54578),
            body = body,
            serializer = ParamEncoder::encode
        )
    }

    /**
     * UnitDecodeLambda is passed as a value, not as a method reference like most other parsers
     * here.
     */
    private fun buildValueOptions(): RequestOptions {
        return RequestOptions(isBinary = false, responseParser = UnitDecodeLambda)
    }

    /**
     * Same sequence as every other execute step: build request, build options, fill defaults,
     * query; the options do not depend on the arguments.
     */
    private fun executeValuePost(pathParam: String, body: ValueBody): Flow<ApiResponse> {
        val request = buildValuePostRequest(pathParam, body)
        val options = buildValueOptions()
        // fill in default headers that the request left empty
        if (request.headers[StringDecoder.decode(54579)].isNullOrEmpty()) {
            request.headers.put(StringDecoder.decode(54579), StringDecoder.decode(54580))
        }
        // Both default header names receive the same value, decoded once per header write.
        if (request.headers[StringDecoder.decode(54581)].isNullOrEmpty()) {
            request.headers.put(StringDecoder.decode(54581), StringDecoder.decode(54580))
        }
        return SharedState.getRepository()?.query(request, options) ?: throw IllegalStateException(StringDecoder.decode(54582))
    }

    // --- submitPersonalName ---
    private fun buildPersonalNamePostRequest(pathParam: String, body: PersonalName): HttpRequest {
        // PathEncoder.encodeTag places pathParam into its template, and
        // PersonalNameJsonEncoder::encode turns the body into the request payload.
        return HttpRequest(
            method = HttpMethod.POST,
            path = SharedState.getKey() + PathEncoder.encodeTag(pathParam),
            headers = mutableMapOf(),
            queryParameters = mutableMapOf(),
            StringDecoder.decode(54583),
            body = body,
            serializer = PersonalNameJsonEncoder::encode
        )
    }

    private fun buildPersonalNameOptions(): RequestOptions {
        // UnitBodyDecoder::decode is the parser for this POST reply.
        return RequestOptions(isBinary = false, responseParser = UnitBodyDecoder::decode)
    }

    private fun executePersonalNamePost(pathParam: String, body: PersonalName): Flow<ApiResponse> {
        val request = buildPersonalNamePostRequest(pathParam, body)
        val options = buildPersonalNameOptions()
        // fill in default headers that the request left empty
        if (request.headers[StringDecoder.decode(54584)].isNullOrEmpty()) {
            request.headers.put(StringDecoder.decode(54584), StringDecoder.decode(54585))
        }
        if (request.headers[StringDecoder.decode(54586)].isNullOrEmpty()) {
            request.headers.put(StringDecoder.decode(54586), StringDecoder.decode(54585))
        }
        // Throws at call time when SharedState holds no repository, so submitPersonalName needs it
        // set before it is invoked.
        return SharedState.getRepository()?.query(request, options) ?: throw IllegalStateException(StringDecoder.decode(54587))
    }

    // --- submitAccountList ---
    private fun buildAccountListPostRequest(body: AccountList): HttpRequest {
        // Takes no path value: the path is the key plus getRootPathValue, which returns the string
        // held in the field getRootPath.
        return HttpRequest(
            method = HttpMethod.POST,
            path = SharedState.getKey() + PathEncoder.getRootPathValue(),
            headers = mutableMapOf(),
            queryParameters = mutableMapOf(),
            StringDecoder.decode(54588),
            body = body,
            serializer = AccountListJsonEncoder::encode
        )
    }

    private fun buildAccountListOptions(): RequestOptions {
        // UnitBodyDecoderB::decode differs from the parser used by submitPersonalName, although
        // both posts take a body and a path.
        return RequestOptions(isBinary = false, responseParser = UnitBodyDecoderB::decode)
    }

    /**
     * Only the body is forwarded; unlike the other POST steps there is no path parameter to check
     * or substitute.
     */
    private fun executeAccountListPost(body: AccountList): Flow<ApiResponse> {
        val request = buildAccountListPostRequest(body)
        val options = buildAccountListOptions()
        // fill in default headers that the request left empty
        if (request.headers[StringDecoder.decode(54589)].isNullOrEmpty()) {
            request.headers.put(StringDecoder.decode(54589), StringDecoder.decode(54590))
        }
        if (request.headers[StringDecoder.decode(54591)].isNullOrEmpty()) {
            request.headers.put(StringDecoder.decode(54591), StringDecoder.decode(54590))
        }
        return SharedState.getRepository()?.query(request, options) ?: throw IllegalStateException(StringDecoder.decode(54592))
    }

    // --- fetchResource ---
    private fun buildGetRequest(pathParam: String): HttpRequest {
        // GET with a null body; a serializer is still supplied because the constructor takes one
        // for every request.
        return HttpRequest(
            method = HttpMethod.GET,
            path = SharedState.getKey() + PathEncoder.encodeSegment(pathParam),
            headers = mutableMapOf(),
            queryParameters = mutableMapOf(),
            StringDecoder.decode(54593),
            body = null,
            serializer = UnitJsonEncoder
        )
    }

    private fun buildGetOptions(): RequestOptions {
        // EntityJsonDecoder::decode parses the response for fetchResource.
        return RequestOptions(isBinary = false, responseParser = EntityJsonDecoder::decode)
    }

    private fun executeGet(pathParam: String): Flow<ApiResponse> {
        val request = buildGetRequest(pathParam)
        val options = buildGetOptions()
        // fill in default headers that the request left empty
        if (request.headers[StringDecoder.decode(54594)].isNullOrEmpty()) {
            request.headers.put(StringDecoder.decode(54594), StringDecoder.decode(54595))
        }
        if (request.headers[StringDecoder.decode(54596)].isNullOrEmpty()) {
            request.headers.put(StringDecoder.decode(54596), StringDecoder.decode(54595))
        }
        // The IllegalStateException here surfaces from fetchResource before any flow exists to
        // collect.
        return SharedState.getRepository()?.query(request, options) ?: throw IllegalStateException(StringDecoder.decode(54597))
    }

    // --- fetchStatus ---
    private fun buildStatusRequest(): HttpRequest {
        // The path comes from PathEncoder.getBasePath(), which returns the basePath field.
        return HttpRequest(
            method = HttpMethod.GET,
            path = SharedState.getKey() + PathEncoder.getBasePath(),
            headers = mutableMapOf(),
            queryParameters = mutableMapOf(),
            StringDecoder.decode(54598),
            body = null,
            serializer = UnitJsonEncoderB::encode
        )
    }

    private fun buildStatusOptions(): RequestOptions {
        // ItemJsonDecoder::decode parses the reply that fetchStatus then exposes as a Flow of
        // AccountOverview.
        return RequestOptions(isBinary = false, responseParser = ItemJsonDecoder::decode)
    }

    private fun executeStatus(): Flow<ApiResponse> {
        val request = buildStatusRequest()
        val options = buildStatusOptions()
        // fill in default headers that the request left empty
        if (request.headers[StringDecoder.decode(54599)].isNullOrEmpty()) {
            request.headers.put(StringDecoder.decode(54599), StringDecoder.decode(54600))
        }
        if (request.headers[StringDecoder.decode(54601)].isNullOrEmpty()) {
            request.headers.put(StringDecoder.decode(54601), StringDecoder.decode(54600))
        }
        return SharedState.getRepository()?.query(request, options) ?: throw IllegalStateException(StringDecoder.decode(54602))
    }

    // --- fetchDetail ---
    private fun buildDetailRequest(pathParam: String): HttpRequest {
        // encodeName substitutes pathParam into its own template; UnitJsonEncoder2 is passed as an
        // object for this bodiless GET.
        return HttpRequest(
            method = HttpMethod.GET,
            path = SharedState.getKey() + PathEncoder.encodeName(pathParam),
            headers = mutableMapOf(),
            queryParameters = mutableMapOf(),
            StringDecoder.decode(54603),
            body = null,
            serializer = UnitJsonEncoder2
        )
    }

    private fun buildDetailOptions(): RequestOptions {
        // AccountLimitsSummaryDecoder is passed directly as the parser, matching the
        // AccountLimitsSummary type fetchDetail returns.
        return RequestOptions(isBinary = false, responseParser = AccountLimitsSummaryDecoder)
    }

    private fun executeDetail(pathParam: String): Flow<ApiResponse> {
        val request = buildDetailRequest(pathParam)
        val options = buildDetailOptions()
        // fill in default headers that the request left empty
        if (request.headers[StringDecoder.decode(54604)].isNullOrEmpty()) {
            request.headers.put(StringDecoder.decode(54604), StringDecoder.decode(54605))
        }
        if (request.headers[StringDecoder.decode(54606)].isNullOrEmpty()) {
            request.headers.put(StringDecoder.decode(54606), StringDecoder.decode(54605))
        }
        return SharedState.getRepository()?.query(request, options) ?: throw IllegalStateException(StringDecoder.decode(54607))
    }

    // --- fetchItem ---
    private fun buildItemRequest(pathParam: String): HttpRequest {
        // encodeQuery is a path template like the others; the queryParameters map stays empty, so
        // nothing is added as a query string here.
        return HttpRequest(
            method = HttpMethod.GET,
            path = SharedState.getKey() + PathEncoder.encodeQuery(pathParam),
            headers = mutableMapOf(),
            queryParameters = mutableMapOf(),
            StringDecoder.decode(54608),
            body = null,
            serializer = UnitJsonEncoderAlt
        )
    }

    private fun buildItemOptions(): RequestOptions {
        // DecodePaymentConsentRequestLambda is handed over as a value to parse the fetchItem
        // reply.
        return RequestOptions(isBinary = false, responseParser = DecodePaymentConsentRequestLambda)
    }

    private fun executeItem(pathParam: String): Flow<ApiResponse> {
        val request = buildItemRequest(pathParam)
        val options = buildItemOptions()
        // fill in default headers that the request left empty
        if (request.headers[StringDecoder.decode(54609)].isNullOrEmpty()) {
            request.headers.put(StringDecoder.decode(54609), StringDecoder.decode(54610))
        }
        if (request.headers[StringDecoder.decode(54611)].isNullOrEmpty()) {
            request.headers.put(StringDecoder.decode(54611), StringDecoder.decode(54610))
        }
        return SharedState.getRepository()?.query(request, options) ?: throw IllegalStateException(StringDecoder.decode(54612))
    }

    // --- fetchList ---
    private fun buildListRequest(): HttpRequest {
        // getRootPath() returns the field getBasePath, a separate decoded string from basePath, so
        // fetchList and fetchStatus can hit different paths despite the similar names.
        return HttpRequest(
            method = HttpMethod.GET,
            path = SharedState.getKey() + PathEncoder.getRootPath(),
            headers = mutableMapOf(),
            queryParameters = mutableMapOf(),
            StringDecoder.decode(54613),
            body = null,
            serializer = UnitJsonEncoderThird
        )
    }

    private fun buildListOptions(): RequestOptions {
        // AccountList3Decoder is the parser for the list reply.
        return RequestOptions(isBinary = false, responseParser = AccountList3Decoder)
    }

    private fun executeList(): Flow<ApiResponse> {
        val request = buildListRequest()
        val options = buildListOptions()
        // fill in default headers that the request left empty
        if (request.headers[StringDecoder.decode(54614)].isNullOrEmpty()) {
            request.headers.put(StringDecoder.decode(54614), StringDecoder.decode(54615))
        }
        if (request.headers[StringDecoder.decode(54616)].isNullOrEmpty()) {
            request.headers.put(StringDecoder.decode(54616), StringDecoder.decode(54615))
        }
        return SharedState.getRepository()?.query(request, options) ?: throw IllegalStateException(StringDecoder.decode(54617))
    }

    // --- submitFlag ---
    private fun buildFlagPostRequest(pathParam: String, body: Flag): HttpRequest {
        // encodeId builds the path, and RequestEncoder is passed as an object serializer for the
        // Flag body.
        return HttpRequest(
            method = HttpMethod.POST,
            path = SharedState.getKey() + PathEncoder.encodeId(pathParam),
            headers = mutableMapOf(),
            queryParameters = mutableMapOf(),
            StringDecoder.decode(54618),
            body = body,
            serializer = RequestEncoder
        )
    }

    private fun buildFlagOptions(): RequestOptions {
        // EmptyBodyDecoder::decode handles the reply to the Flag post.
        return RequestOptions(isBinary = false, responseParser = EmptyBodyDecoder::decode)
    }

    private fun executeFlagPost(pathParam: String, body: Flag): Flow<ApiResponse> {
        val request = buildFlagPostRequest(pathParam, body)
        val options = buildFlagOptions()
        // fill in default headers that the request left empty
        if (request.headers[StringDecoder.decode(54619)].isNullOrEmpty()) {
            request.headers.put(StringDecoder.decode(54619), StringDecoder.decode(54620))
        }
        if (request.headers[StringDecoder.decode(54621)].isNullOrEmpty()) {
            request.headers.put(StringDecoder.decode(54621), StringDecoder.decode(54620))
        }
        // Throws immediately when no repository is set, as every other execute step does.
        return SharedState.getRepository()?.query(request, options) ?: throw IllegalStateException(StringDecoder.decode(54622))
    }

    // --- public API ---
    fun submitValue(pathParam: String, body: ValueBody): Flow<*> {
        // flowOn applies to the upstream: the repository flow and the ResultCheckedFlow wrapper
        // run on Dispatchers.IO, while the collector keeps its own context.
        return executeValuePost(pathParam, body).let { raw ->
            ResultCheckedFlow(raw)
        }.flowOn(Dispatchers.IO)
    }

    /**
     * Returns an untyped Flow; the element type depends on UnitResultFlow.
     */
    fun submitPersonalName(pathParam: String, body: PersonalName): Flow<*> {
        return executePersonalNamePost(pathParam, body).let { raw ->
            UnitResultFlow(raw)
        }.flowOn(Dispatchers.IO)
    }

    /**
     * The raw flow from executeGet is wrapped in EntityResultFlow before the dispatcher switch.
     */
    fun fetchResource(pathParam: String): Flow<*> {
        return executeGet(pathParam).let { raw ->
            EntityResultFlow(raw)
        }.flowOn(Dispatchers.IO)
    }

    /**
     * One of two public methods with a declared element type, here AccountOverview from
     * ItemResultFlow.
     */
    fun fetchStatus(): Flow<AccountOverview> {
        return executeStatus().let { raw ->
            ItemResultFlow<AccountOverview>(raw)
        }.flowOn(Dispatchers.IO)
    }

    /**
     * PassthroughFlow wraps the raw repository flow for fetchItem.
     */
    fun fetchItem(pathParam: String): Flow<*> {
        return executeItem(pathParam).let { raw ->
            PassthroughFlow(raw)
        }.flowOn(Dispatchers.IO)
    }

    /**
     * Typed as AccountLimitsSummary; ApiResultUnwrapFlow receives the raw ApiResponse flow.
     */
    fun fetchDetail(pathParam: String): Flow<AccountLimitsSummary> {
        return executeDetail(pathParam).let { raw ->
            ApiResultUnwrapFlow(raw)
        }.flowOn(Dispatchers.IO)
    }

    /**
     * Takes no arguments; the path comes entirely from SharedState and PathEncoder.getRootPath().
     */
    fun fetchList(): Flow<*> {
        return executeList().let { raw ->
            ApiResultErrorFlow(raw)
        }.flowOn(Dispatchers.IO)
    }

    /**
     * UnitResultFlow2 wraps the AccountList post, which has no path value.
     */
    fun submitAccountList(body: AccountList): Flow<*> {
        return executeAccountListPost(body).let { raw ->
            UnitResultFlow2(raw)
        }.flowOn(Dispatchers.IO)
    }

    /**
     * UnitResultFlowAlt wraps the Flag post.
     */
    fun submitFlag(pathParam: String, body: Flag): Flow<*> {
        return executeFlagPost(pathParam, body).let { raw ->
            UnitResultFlowAlt(raw)
        }.flowOn(Dispatchers.IO)
    }

    /**
     * StatusCheckedFlow wraps the raw payment settings flow; an absent repository still throws
     * before the wrapper is built.
     */
    fun submitPaymentSettings(pathParam: String, body: PaymentSettings): Flow<*> {
        return executePaymentSettingsPost(pathParam, body).let { raw ->
            StatusCheckedFlow(raw)
        }.flowOn(Dispatchers.IO)
    }

    // --- path / url building rules ---
    object PathEncoder {
        /**
         * These templates are decoded once when the object is first used; the encode functions
         * below decode their template and placeholder again on every call.
         */
        private val keyPrefix = StringDecoder.decode(29777)
        private val basePath = StringDecoder.decode(29778)
        private val rootPath = StringDecoder.decode(29779)
        private val getBasePath = StringDecoder.decode(29780)
        /**
         * Holds the same string as rootPath, not a new decode.
         */
        private val getRootPath = rootPath

        /**
         * replace swaps every occurrence of the placeholder for value as given, with no URL
         * escaping: a value "a/b" puts its slash into the path, and an empty value just removes
         * the placeholder. A template without the placeholder comes back unchanged.
         */
        fun encodeSegment(value: String): String {
            return StringDecoder.decode(29782).replace(StringDecoder.decode(29783), value)
        }

        /**
         * Same substitution rule as encodeSegment, with its own template and placeholder.
         */
        fun encodeQuery(value: String): String {
            return StringDecoder.decode(29785).replace(StringDecoder.decode(29786), value)
        }

        /**
         * Same substitution rule, used by fetchDetail.
         */
        fun encodeName(value: String): String {
            return StringDecoder.decode(29788).replace(StringDecoder.decode(29789), value)
        }

        /**
         * Substitutes two values into one template.
         */
        fun encodePair(first: String, second: String): String {
            var url = StringDecoder.decode(29792)
            // fill both path placeholders
            url = url.replace(StringDecoder.decode(29793), first)
            // Order matters: first is put in before the second placeholder is searched, so if
            // first contains the second placeholder's text, that text is replaced by second as
            // well.
            url = url.replace(StringDecoder.decode(29794), second)
            return url
        }

        /**
         * Returns basePath, the path fetchStatus uses.
         */
        fun getBasePath(): String {
            return basePath
        }

        /**
         * Returns the field getBasePath, not basePath.
         */
        fun getRootPath(): String {
            return getBasePath
        }

        /**
         * Returns the field getRootPath, which is the rootPath string.
         */
        fun getRootPathValue(): String {
            return getRootPath
        }

        /**
         * Used by submitFlag; value is inserted verbatim.
         */
        fun encodeId(value: String): String {
            return StringDecoder.decode(29796).replace(StringDecoder.decode(29797), value)
        }

        /**
         * Used by submitPaymentSettings to place pathParam.
         */
        fun encodeKey(value: String): String {
            return StringDecoder.decode(29799).replace(StringDecoder.decode(29800), value)
        }

        /**
         * Used by submitValue; same replace-all rule.
         */
        fun encodeValue(value: String): String {
            return StringDecoder.decode(29802).replace(StringDecoder.decode(29803), value)
        }

        /**
         * Used by submitPersonalName; empty value leaves the template without its placeholder.
         */
        fun encodeTag(value: String): String {
            return StringDecoder.decode(29805).replace(StringDecoder.decode(29806), value)
        }
    }

}
