/*
 * Turns each public call into an HttpRequest, passes it to the shared repository and returns the
 * resulting Flow of ApiResponse, wrapped in a per-call response type and moved onto
 * Dispatchers.IO. Every public method follows the same chain: an execute method calls its build
 * method for the HTTP method, URL, query, body and encoder, then its options method for the
 * response decoder, fills two default headers and calls SharedState.repository.query. URL paths
 * come from UrlFormatter and are prefixed with SharedState.key. The request is built and query is
 * called when the public method runs, not when the flow is collected, so SharedState must already
 * hold a repository then.
 */
package app.api2

import api.client.core.ApiResponse
import api.client.core.BaseApiClient
import api.client.core.HttpMethod
import api.client.core.HttpRequest
import api.client.core.RequestOptions
import api.client.core.SharedState
import api.InvestmentReportsCollector
import api.PayloadModelDecoder
import app.model10.PayloadModel
import app.model10.Choice2
import app.model10.InvestmentReportsWrapper
import app.model10.QuestionnaireRequest
import app.model10.RecurringOrder
import app.model10.SearchFilter
import app.model10.StringEnum
import app.strings.StringLookup
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

/**
 * Holds no state of its own. Every request reads SharedState.key and SharedState.repository at the
 * moment it is built, so changes to SharedState affect only later calls.
 */
class ApiService3 : BaseApiClient() {

    /**
     * Each function fetches a path template from StringLookup by id and swaps placeholder tokens,
     * also from StringLookup, for its arguments. String.replace swaps every occurrence, in the
     * order written, and inserts values verbatim with no escaping.
     */
    object UrlFormatter {
        /**
         * Choice2 is inserted through toString(), so its string form becomes the path segment. The
         * three replacements run left to right, so text inserted by an earlier one that matches a
         * later token is also replaced.
         */
        fun formatResourcePath(param1: Choice2, param2: String, param3: String): String {
            return StringLookup.get(54416).replace(StringLookup.get(54417), param1.toString())
                .replace(StringLookup.get(54418), param2).replace(StringLookup.get(54419), param3)
        }

        /**
         * Used by buildGetQueryRequest. The optional query values are added to the request
         * separately, not to this path.
         */
        fun formatItemPath(param1: String, param2: String): String {
            return StringLookup.get(54422).replace(StringLookup.get(54423), param1)
                .replace(StringLookup.get(54424), param2)
        }

        /**
         * Fills one placeholder only. Used by buildGetPathRequest.
         */
        fun formatSingleKey(param1: String): String {
            return StringLookup.get(54426).replace(StringLookup.get(54427), param1)
        }

        fun formatIdPath(param1: String, param2: String): String {
            return StringLookup.get(54430).replace(StringLookup.get(54431), param1)
                .replace(StringLookup.get(54432), param2)
        }

        fun formatNamePath(param1: String, param2: String): String {
            return StringLookup.get(54435).replace(StringLookup.get(54436), param1)
                .replace(StringLookup.get(54437), param2)
        }

        fun formatItemKey(param1: String): String {
            return StringLookup.get(54439).replace(StringLookup.get(54440), param1)
        }

        fun formatListKey(param1: String): String {
            return StringLookup.get(54442).replace(StringLookup.get(54443), param1)
        }

        /**
         * Same three-placeholder shape as formatResourcePath but with its own template ids. Used
         * for the RecurringOrder POST.
         */
        fun formatPostPath(param1: Choice2, param2: String, param3: String): String {
            return StringLookup.get(54447).replace(StringLookup.get(54448), param1.toString())
                .replace(StringLookup.get(54449), param2).replace(StringLookup.get(54450), param3)
        }

        /**
         * Used by buildPostRequest for the SearchFilter POST. Choice2 is again inserted via
         * toString().
         */
        fun formatDocumentUrl(param1: Choice2, param2: String, param3: String): String {
            return StringLookup.get(54454).replace(StringLookup.get(54455), param1.toString())
                .replace(StringLookup.get(54456), param2).replace(StringLookup.get(54457), param3)
        }

        /**
         * Template for the PUT sent by putFlow, which carries no body.
         */
        fun formatPutPath(param1: String, param2: String, param3: String): String {
            return StringLookup.get(54461).replace(StringLookup.get(54462), param1)
                .replace(StringLookup.get(54463), param2).replace(StringLookup.get(54464), param3)
        }

        fun formatPutRawPath(param1: String, param2: String, param3: String): String {
            return StringLookup.get(54468).replace(StringLookup.get(54469), param1)
                .replace(StringLookup.get(54470), param2).replace(StringLookup.get(54471), param3)
        }

        /**
         * Only two path values. The QuestionnaireRequest travels as the body, not in the URL.
         */
        fun formatPostFormPath(param1: String, param2: String): String {
            return StringLookup.get(54474).replace(StringLookup.get(54475), param1)
                .replace(StringLookup.get(54476), param2)
        }
    }

    /**
     * param3 and param4 are optional query values. When null they are left out of the request, not
     * sent empty. The response is decoded with BodyJsonDecoderN and wrapped in MappedBodyFlowL.
     */
    fun getQueryFlow(param1: String, param2: String, param3: String?, param4: StringEnum?): Flow<*> {
        return MappedBodyFlowL(executeGetQueryRequest(param1, param2, param3, param4)).flowOn(Dispatchers.IO)
    }

    fun getPathFlow(param1: String): Flow<*> {
        return MappedBodyFlowO(executeGetPathRequest(param1)).flowOn(Dispatchers.IO)
    }

    fun getIdFlow(param1: String, param2: String): Flow<*> {
        return MappedBodyFlowR(executeGetIdRequest(param1, param2)).flowOn(Dispatchers.IO)
    }

    /**
     * The only public method here with a concrete element type. Unlike the others it builds its
     * own flow instead of wrapping the response flow in a class.
     */
    fun getItemFlow(param1: String): Flow<InvestmentReportsWrapper> {
        // Runs before the flow builder, so a missing repository throws here at call time, not on
        // collection.
        val response = executeGetItemRequest(param1)
        // The builder's own FlowCollector is handed to InvestmentReportsCollector, and that
        // collector collects every ApiResponse. What it emits becomes this flow's output. flowOn
        // runs the collection on Dispatchers.IO.
        return flow { response.collect(InvestmentReportsCollector(this)) }.flowOn(Dispatchers.IO)
    }

    fun getListFlow(param1: String): Flow<*> {
        return ApiErrorMappingFlow(executeGetListRequest(param1)).flowOn(Dispatchers.IO)
    }

    fun postBodyFlow(
        param1: Choice2,
        param2: String,
        param3: String,
        param4: RecurringOrder
    ): Flow<*> {
        // The RecurringOrder is encoded as the POST body by RecurringOrderEncoder.
        return ApiErrorMappingFlowB(
            executePostWithBody(
                param1,
                param2,
                param3,
                param4
            )
        ).flowOn(Dispatchers.IO)
    }

    /**
     * The SearchFilter becomes the request body. The response is decoded with BodyDecoderD and
     * wrapped in ErrorMappingFlowD.
     */
    fun postFlow(param1: Choice2, param2: String, param3: String, param4: SearchFilter): Flow<*> {
        return ErrorMappingFlowD(executePostRequest(param1, param2, param3, param4)).flowOn(
            Dispatchers.IO
        )
    }

    /**
     * Sends a bodiless PUT. The response is decoded with UnitDecoder and wrapped in
     * UnitResponseFlow.
     */
    fun putFlow(param1: String, param2: String, param3: String): Flow<*> {
        return UnitResponseFlow(executePutRequest(param1, param2, param3)).flowOn(Dispatchers.IO)
    }

    /**
     * Same shape as putFlow but with a different template, encoder, decoder (UnitJsonDecoder) and
     * wrapper.
     */
    fun putRawFlow(param1: String, param2: String, param3: String): Flow<*> {
        return UnitStatusFlow(executePutRawRequest(param1, param2, param3)).flowOn(Dispatchers.IO)
    }

    /**
     * param3 may be null. It is then passed straight through as a null request body.
     */
    fun postFormFlow(param1: String, param2: String, param3: QuestionnaireRequest?): Flow<*> {
        return ModelResponseFlow(executePostFormRequest(param1, param2, param3)).flowOn(Dispatchers.IO)
    }

    /**
     * The response flow is wrapped with the element type PayloadModel?, which matches
     * PayloadModelDecoder chosen in createGetOptions.
     */
    fun getFlow(param1: Choice2, param2: String, param3: String): Flow<*> {
        return BodyResponseFlow<PayloadModel?>(executeGetRequest(param1, param2, param3)).flowOn(Dispatchers.IO)
    }

    /**
     * Each options method in this class passes false as the first argument and differs only in the
     * decoder it pairs with its request.
     */
    private fun createGetOptions(): RequestOptions {
        return RequestOptions(
            false,
            PayloadModelDecoder
        )
    }

    /**
     * This is the pattern every execute method repeats: build the request, pick its options, fill
     * default headers, then query. Only the StringLookup ids and the build and options methods
     * change.
     */
    private fun executeGetRequest(param1: Choice2, param2: String, param3: String): Flow<ApiResponse> {
        var request = buildGetRequest(param1, param2, param3)
        var options = createGetOptions()
        // A header is written only when it is absent or empty, so a value already in the map is
        // kept. Both header names, ids 1635 and 1637, receive the same value, id 1636.
        if ((request.headers[StringLookup.get(1635)] as CharSequence?).isNullOrEmpty() == true) request.headers.put(
            StringLookup.get(1635),
            StringLookup.get(1636)
        )
        if ((request.headers[StringLookup.get(1637)] as CharSequence?).isNullOrEmpty() == true) request.headers.put(
            StringLookup.get(1637),
            StringLookup.get(1636)
        )
        // The repository is read once here. If it is null, an IllegalStateException with the
        // message from id 1638 is thrown synchronously, before any Flow is returned.
        return SharedState.repository?.query(request, options)
            ?: throw IllegalStateException(StringLookup.get(1638))
    }

    /**
     * The URL is plain concatenation of SharedState.key and the formatted path. The header and
     * query maps start empty and mutable, so the execute step can add defaults. A GET carries a
     * null body.
     */
    private fun buildGetRequest(param1: Choice2, param2: String, param3: String): HttpRequest {
        return HttpRequest(
            HttpMethod.GET,
            SharedState.key + UrlFormatter.formatResourcePath(param1, param2, param3),
            mutableMapOf(),
            mutableMapOf(),
            StringLookup.get(1634),
            null,
            UnitStringEncoder
        )
    }

    /**
     * Pairs the query GET with BodyJsonDecoderN.
     */
    private fun createGetQueryOptions(): RequestOptions {
        return RequestOptions(
            false,
            BodyJsonDecoderN
        )
    }

    /**
     * Same header-fill and repository steps as executeGetRequest, with header names 1642 and 1644
     * both set to the value of 1643.
     */
    private fun executeGetQueryRequest(
        param1: String,
        param2: String,
        param3: String?,
        param4: StringEnum?
    ): Flow<ApiResponse> {
        var request = buildGetQueryRequest(param1, param2, param3, param4)
        var options = createGetQueryOptions()
        if ((request.headers[StringLookup.get(1642)] as CharSequence?).isNullOrEmpty() == true) request.headers.put(
            StringLookup.get(1642),
            StringLookup.get(1643)
        )
        if ((request.headers[StringLookup.get(1644)] as CharSequence?).isNullOrEmpty() == true) request.headers.put(
            StringLookup.get(1644),
            StringLookup.get(1643)
        )
        return SharedState.repository?.query(request, options)
            ?: throw IllegalStateException(StringLookup.get(1645))
    }

    /**
     * Only this builder fills the query map. Every other builder passes an empty one.
     */
    private fun buildGetQueryRequest(
        param1: String,
        param2: String,
        param3: String?,
        param4: StringEnum?
    ): HttpRequest {
        // Each query key maps to a list, so a single value is wrapped in a one-element list.
        var query = mutableMapOf<String, List<String>>()
        // For example, param3 = "x" and param4 = null give a map with one entry, the key from id
        // 1639 mapped to ["x"], and no key from id 1640.
        if (param3 != null) query.put(StringLookup.get(1639), listOf(param3))
        // The enum is sent as its toString() form.
        if (param4 != null) query.put(StringLookup.get(1640), listOf(param4.toString()))
        return HttpRequest(
            HttpMethod.GET,
            SharedState.key + UrlFormatter.formatItemPath(param1, param2),
            mutableMapOf(),
            query,
            StringLookup.get(1641),
            null,
            UnitJsonEncoderM
        )
    }

    private fun createGetPathOptions(): RequestOptions {
        return RequestOptions(
            false,
            BodyJsonDecoderQ
        )
    }

    /**
     * Header names 1647 and 1649 both default to the value of 1648. A null repository throws with
     * the message from 1650.
     */
    private fun executeGetPathRequest(param1: String): Flow<ApiResponse> {
        var request = buildGetPathRequest(param1)
        var options = createGetPathOptions()
        if ((request.headers[StringLookup.get(1647)] as CharSequence?).isNullOrEmpty() == true) request.headers.put(
            StringLookup.get(1647),
            StringLookup.get(1648)
        )
        if ((request.headers[StringLookup.get(1649)] as CharSequence?).isNullOrEmpty() == true) request.headers.put(
            StringLookup.get(1649),
            StringLookup.get(1648)
        )
        return SharedState.repository?.query(request, options)
            ?: throw IllegalStateException(StringLookup.get(1650))
    }

    /**
     * One path value, empty headers and query, null body, encoder UnitJsonEncoderP.
     */
    private fun buildGetPathRequest(param1: String): HttpRequest {
        return HttpRequest(
            HttpMethod.GET,
            SharedState.key + UrlFormatter.formatSingleKey(param1),
            mutableMapOf(),
            mutableMapOf(),
            StringLookup.get(1646),
            null,
            UnitJsonEncoderP
        )
    }

    private fun createGetIdOptions(): RequestOptions {
        return RequestOptions(
            false,
            BodyJsonDecoderT
        )
    }

    /**
     * Header names 1652 and 1654 both default to the value of 1653.
     */
    private fun executeGetIdRequest(param1: String, param2: String): Flow<ApiResponse> {
        var request = buildGetIdRequest(param1, param2)
        var options = createGetIdOptions()
        if ((request.headers[StringLookup.get(1652)] as CharSequence?).isNullOrEmpty() == true) request.headers.put(
            StringLookup.get(1652),
            StringLookup.get(1653)
        )
        if ((request.headers[StringLookup.get(1654)] as CharSequence?).isNullOrEmpty() == true) request.headers.put(
            StringLookup.get(1654),
            StringLookup.get(1653)
        )
        return SharedState.repository?.query(request, options)
            ?: throw IllegalStateException(StringLookup.get(1655))
    }

    /**
     * Path from formatIdPath with two values. The body is null.
     */
    private fun buildGetIdRequest(param1: String, param2: String): HttpRequest {
        return HttpRequest(
            HttpMethod.GET,
            SharedState.key + UrlFormatter.formatIdPath(param1, param2),
            mutableMapOf(),
            mutableMapOf(),
            StringLookup.get(1651),
            null,
            UnitJsonEncoderS
        )
    }

    /**
     * The decoder is passed as a function reference. getItemFlow then gathers the responses
     * through InvestmentReportsCollector.
     */
    private fun createGetItemOptions(): RequestOptions {
        return RequestOptions(
            false,
            InvestmentReportsWrapperDecoder::decode
        )
    }

    /**
     * Header names 1657 and 1659 both default to the value of 1658. This runs eagerly from
     * getItemFlow.
     */
    private fun executeGetItemRequest(param1: String): Flow<ApiResponse> {
        var request = buildGetItemRequest(param1)
        var options = createGetItemOptions()
        if ((request.headers[StringLookup.get(1657)] as CharSequence?).isNullOrEmpty() == true) request.headers.put(
            StringLookup.get(1657),
            StringLookup.get(1658)
        )
        if ((request.headers[StringLookup.get(1659)] as CharSequence?).isNullOrEmpty() == true) request.headers.put(
            StringLookup.get(1659),
            StringLookup.get(1658)
        )
        return SharedState.repository?.query(request, options)
            ?: throw IllegalStateException(StringLookup.get(1660))
    }

    private fun buildGetItemRequest(param1: String): HttpRequest {
        return HttpRequest(
            HttpMethod.GET,
            SharedState.key + UrlFormatter.formatItemKey(param1),
            mutableMapOf(),
            mutableMapOf(),
            StringLookup.get(1656),
            null,
            UnitJsonEncoder2
        )
    }

    /**
     * Pairs the list GET with ItemPageDecoder::decode. Its flow is wrapped in ApiErrorMappingFlow.
     */
    private fun createGetListOptions(): RequestOptions {
        return RequestOptions(
            false,
            ItemPageDecoder::decode
        )
    }

    /**
     * Header names 1662 and 1664 both default to the value of 1663. A null repository throws with
     * the message from 1665.
     */
    private fun executeGetListRequest(param1: String): Flow<ApiResponse> {
        var request = buildGetListRequest(param1)
        var options = createGetListOptions()
        if ((request.headers[StringLookup.get(1662)] as CharSequence?).isNullOrEmpty() == true) request.headers.put(
            StringLookup.get(1662),
            StringLookup.get(1663)
        )
        if ((request.headers[StringLookup.get(1664)] as CharSequence?).isNullOrEmpty() == true) request.headers.put(
            StringLookup.get(1664),
            StringLookup.get(1663)
        )
        return SharedState.repository?.query(request, options)
            ?: throw IllegalStateException(StringLookup.get(1665))
    }

    /**
     * The encoder is given as a function reference, UnitJsonEncoderB::encode, unlike the object
     * encoders in the other GET builders.
     */
    private fun buildGetListRequest(param1: String): HttpRequest {
        return HttpRequest(
            HttpMethod.GET,
            SharedState.key + UrlFormatter.formatListKey(param1),
            mutableMapOf(),
            mutableMapOf(),
            StringLookup.get(1661),
            null,
            UnitJsonEncoderB::encode
        )
    }

    private fun createPostOptions(): RequestOptions {
        return RequestOptions(
            false,
            BodyDecoderD
        )
    }

    /**
     * Header names 1615 and 1617 both default to the value of 1616. A null repository throws with
     * the message from 1618.
     */
    private fun executePostRequest(
        param1: Choice2,
        param2: String,
        param3: String,
        param4: SearchFilter
    ): Flow<ApiResponse> {
        var request = buildPostRequest(param1, param2, param3, param4)
        var options = createPostOptions()
        if ((request.headers[StringLookup.get(1615)] as CharSequence?).isNullOrEmpty() == true) request.headers.put(
            StringLookup.get(1615),
            StringLookup.get(1616)
        )
        if ((request.headers[StringLookup.get(1617)] as CharSequence?).isNullOrEmpty() == true) request.headers.put(
            StringLookup.get(1617),
            StringLookup.get(1616)
        )
        return SharedState.repository?.query(request, options)
            ?: throw IllegalStateException(StringLookup.get(1618))
    }

    private fun buildPostRequest(
        param1: Choice2,
        param2: String,
        param3: String,
        param4: SearchFilter
    ): HttpRequest {
        // param4 becomes the request body and is encoded by SearchFilterEncoder. The GET and PUT
        // builders in this class pass null instead.
        return HttpRequest(
            HttpMethod.POST,
            SharedState.key + UrlFormatter.formatDocumentUrl(param1, param2, param3),
            mutableMapOf(),
            mutableMapOf(),
            StringLookup.get(1614),
            param4,
            SearchFilterEncoder::encode
        )
    }

    /**
     * Pairs the bodiless PUT with UnitDecoder.
     */
    private fun createPutOptions(): RequestOptions {
        return RequestOptions(
            false,
            UnitDecoder
        )
    }

    /**
     * Header names 1620 and 1622 both default to the value of 1621.
     */
    private fun executePutRequest(param1: String, param2: String, param3: String): Flow<ApiResponse> {
        var request = buildPutRequest(param1, param2, param3)
        var options = createPutOptions()
        if ((request.headers[StringLookup.get(1620)] as CharSequence?).isNullOrEmpty() == true) request.headers.put(
            StringLookup.get(1620),
            StringLookup.get(1621)
        )
        if ((request.headers[StringLookup.get(1622)] as CharSequence?).isNullOrEmpty() == true) request.headers.put(
            StringLookup.get(1622),
            StringLookup.get(1621)
        )
        return SharedState.repository?.query(request, options)
            ?: throw IllegalStateException(StringLookup.get(1623))
    }

    /**
     * Although this is a PUT, the body is null, so only the URL carries the three values.
     */
    private fun buildPutRequest(param1: String, param2: String, param3: String): HttpRequest {
        return HttpRequest(
            HttpMethod.PUT,
            SharedState.key + UrlFormatter.formatPutPath(param1, param2, param3),
            mutableMapOf(),
            mutableMapOf(),
            StringLookup.get(1619),
            null,
            UnitEncoder
        )
    }

    private fun createPutRawOptions(): RequestOptions {
        return RequestOptions(
            false,
            UnitJsonDecoder
        )
    }

    /**
     * Header names 1625 and 1627 both default to the value of 1626.
     */
    private fun executePutRawRequest(param1: String, param2: String, param3: String): Flow<ApiResponse> {
        var request = buildPutRawRequest(param1, param2, param3)
        var options = createPutRawOptions()
        if ((request.headers[StringLookup.get(1625)] as CharSequence?).isNullOrEmpty() == true) request.headers.put(
            StringLookup.get(1625),
            StringLookup.get(1626)
        )
        if ((request.headers[StringLookup.get(1627)] as CharSequence?).isNullOrEmpty() == true) request.headers.put(
            StringLookup.get(1627),
            StringLookup.get(1626)
        )
        return SharedState.repository?.query(request, options)
            ?: throw IllegalStateException(StringLookup.get(1628))
    }

    /**
     * Differs from buildPutRequest only in its path template and its encoder, UnitJsonEncoder.
     */
    private fun buildPutRawRequest(param1: String, param2: String, param3: String): HttpRequest {
        return HttpRequest(
            HttpMethod.PUT,
            SharedState.key + UrlFormatter.formatPutRawPath(param1, param2, param3),
            mutableMapOf(),
            mutableMapOf(),
            StringLookup.get(1624),
            null,
            UnitJsonEncoder
        )
    }

    private fun createPostFormOptions(): RequestOptions {
        return RequestOptions(
            false,
            ModelDecoder
        )
    }

    /**
     * Header names 1630 and 1632 both default to the value of 1631. A null param3 does not stop
     * the request from being built.
     */
    private fun executePostFormRequest(
        param1: String,
        param2: String,
        param3: QuestionnaireRequest?
    ): Flow<ApiResponse> {
        var request = buildPostFormRequest(param1, param2, param3)
        var options = createPostFormOptions()
        if ((request.headers[StringLookup.get(1630)] as CharSequence?).isNullOrEmpty() == true) request.headers.put(
            StringLookup.get(1630),
            StringLookup.get(1631)
        )
        if ((request.headers[StringLookup.get(1632)] as CharSequence?).isNullOrEmpty() == true) request.headers.put(
            StringLookup.get(1632),
            StringLookup.get(1631)
        )
        return SharedState.repository?.query(request, options)
            ?: throw IllegalStateException(StringLookup.get(1633))
    }

    /**
     * The nullable QuestionnaireRequest is handed to RequestBodyEncoder::encodeRequest as the
     * body, whether or not it is null.
     */
    private fun buildPostFormRequest(
        param1: String,
        param2: String,
        param3: QuestionnaireRequest?
    ): HttpRequest {
        return HttpRequest(
            HttpMethod.POST,
            SharedState.key + UrlFormatter.formatPostFormPath(param1, param2),
            mutableMapOf(),
            mutableMapOf(),
            StringLookup.get(1629),
            param3,
            RequestBodyEncoder::encodeRequest
        )
    }

    /**
     * Pairs the RecurringOrder POST with SellOrderRequestDecoder::decode.
     */
    private fun createBodyOptions(): RequestOptions {
        return RequestOptions(
            false,
            SellOrderRequestDecoder::decode
        )
    }

    /**
     * Header names 1610 and 1612 both default to the value of 1611. A null repository throws with
     * the message from 1613.
     */
    private fun executePostWithBody(
        param1: Choice2,
        param2: String,
        param3: String,
        param4: RecurringOrder
    ): Flow<ApiResponse> {
        var request = buildPostBodyRequest(param1, param2, param3, param4)
        var options = createBodyOptions()
        if ((request.headers[StringLookup.get(1610)] as CharSequence?).isNullOrEmpty() == true) request.headers.put(
            StringLookup.get(1610),
            StringLookup.get(1611)
        )
        if ((request.headers[StringLookup.get(1612)] as CharSequence?).isNullOrEmpty() == true) request.headers.put(
            StringLookup.get(1612),
            StringLookup.get(1611)
        )
        return SharedState.repository?.query(request, options)
            ?: throw IllegalStateException(StringLookup.get(1613))
    }

    private fun buildPostBodyRequest(
        param1: Choice2,
        param2: String,
        param3: String,
        param4: RecurringOrder
    ): HttpRequest {
        // The fifth HttpRequest argument here comes from id 1666, not from the 1610 range used for
        // this call's headers. The RecurringOrder is the body.
        return HttpRequest(
            HttpMethod.POST,
            SharedState.key + UrlFormatter.formatPostPath(param1, param2, param3),
            mutableMapOf(),
            mutableMapOf(),
            StringLookup.get(1666),
            param4,
            RecurringOrderEncoder::encode
        )
    }
}
