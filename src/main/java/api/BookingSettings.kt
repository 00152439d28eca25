/*
 * Wraps five HTTP operations (create, delete, fetch, filtered fetch and replace) as cold Kotlin
 * Flows of typed results. Each public method calls a private execute method, which builds an
 * HttpRequest, fills in two headers when they are blank, and passes the request and its
 * RequestOptions to SharedState.repository.query. That call happens as soon as the public method
 * runs, not when the Flow is collected. The resulting Flow<ApiResponse> is wrapped in a
 * per-operation Flow class whose collector turns a Success into the typed payload and throws for
 * every other category. URLs are built as SharedState.key followed by a PathBuilder path.
 */
package api

import com.obtavex.banking.api.client.infrastructure.ClientException
import com.obtavex.banking.api.client.infrastructure.ServerException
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
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.flowOn
import kotlinx.serialization.builtins.serializer
import app.model10.Contact
import app.model10.ContactRef
import app.model10.ProductRecord
import app.strings.StringLookup.lookup

/**
 * Holds no state of its own: every call reads SharedState for the base URL and repository, so both
 * must be set before any method here is called.
 */
class BookingSettings : BaseApiClient() {
    /**
     * Because executePost runs right away, a missing repository throws IllegalStateException from
     * this call and not from collect; flowOn moves the repository flow and the PostFlow mapping
     * onto Dispatchers.IO, while the caller's collector keeps its own context.
     */
    fun post(
        accountId: String,
        contact: Contact,
    ): Flow<ContactRef> {
        val apiResponseFlow = executePost(accountId, contact)
        return PostFlow(apiResponseFlow).flowOn(Dispatchers.IO)
    }

    /**
     * Emits one Unit for each Success response from the repository flow; any error category
     * surfaces as an exception during collect.
     */
    fun delete(
        accountId: String,
        settingId: String,
    ): Flow<Unit> {
        val apiResponseFlow = executeDelete(accountId, settingId)
        return DeleteFlow(apiResponseFlow).flowOn(Dispatchers.IO)
    }

    /**
     * Takes no arguments because the URL is the fixed root path from PathBuilder and no query
     * parameters are added.
     */
    fun get(): Flow<ProductRecord> {
        val apiResponseFlow = executeGet()
        return GetFlow(apiResponseFlow).flowOn(Dispatchers.IO)
    }

    /**
     * A null filter sends the request with no query parameters at all, while a non-null filter,
     * even an empty string, is sent as a single value.
     */
    fun getFiltered(
        itemId: String,
        filter: String?,
    ): Flow<ProductRecord> {
        val apiResponseFlow = executeFilteredGet(itemId, filter)
        return FilteredGetFlow(apiResponseFlow).flowOn(Dispatchers.IO)
    }

    /**
     * Sends the contact as the request body to a path built from both ids and emits the ContactRef
     * taken from each Success response.
     */
    fun put(
        ownerId: String,
        configId: String,
        contact: Contact,
    ): Flow<ContactRef> {
        val apiResponseFlow = executePut(ownerId, configId, contact)
        return PutFlow(apiResponseFlow).flowOn(Dispatchers.IO)
    }

    /**
     * Path ids are substituted into the URL string by PathBuilder before the request is built, so
     * pathParamsMap is always passed in empty here and in the other build methods.
     */
    private fun buildPostRequest(
        accountId: String,
        contact: Contact,
    ): HttpRequest {
        val queryParamsMap = linkedMapOf<String, List<String>>()
        val pathParamsMap = mutableMapOf<String, String>()
        // Plain string concatenation with no separator added, so the key and the path template
        // together must form the final URL.
        val rawRequestUrl = SharedState.key + PathBuilder.accountPath(accountId)
        val callDescription = lookup(54022)
        // Only a function reference is stored; the contact is passed to HttpRequest separately and
        // is turned into JSON by whatever later calls this reference.
        val bodySerializerClass = PostBodySerializer::serialize
        return HttpRequest(
            HttpMethod.POST,
            rawRequestUrl,
            pathParamsMap,
            queryParamsMap,
            callDescription,
            contact,
            bodySerializerClass
        )
    }

    /**
     * Passes null as the body, so the Unit serializer reference sits alongside an absent body.
     */
    private fun buildDeleteRequest(
        accountId: String,
        settingId: String,
    ): HttpRequest {
        val queryParamsMap = linkedMapOf<String, List<String>>()
        val pathParamsMap = mutableMapOf<String, String>()
        val rawRequestUrl = SharedState.key + PathBuilder.subResourcePath(accountId, settingId)
        val callDescription = lookup(54027)
        val bodySerializerClass = DeleteBodySerializer::serialize
        return HttpRequest(
            HttpMethod.DELETE,
            rawRequestUrl,
            pathParamsMap,
            queryParamsMap,
            callDescription,
            null,
            bodySerializerClass
        )
    }

    /**
     * Uses the cached root path, which PathBuilder reads once when the object is first used,
     * instead of running replace on a template.
     */
    private fun buildGetRequest(): HttpRequest {
        val queryParamsMap = linkedMapOf<String, List<String>>()
        val pathParamsMap = mutableMapOf<String, String>()
        val rawRequestUrl = SharedState.key + PathBuilder.rootPathValue()
        val callDescription = lookup(54032)
        val bodySerializerClass = GetRequestSerializer::serialize
        return HttpRequest(
            HttpMethod.GET,
            rawRequestUrl,
            pathParamsMap,
            queryParamsMap,
            callDescription,
            null,
            bodySerializerClass
        )
    }

    private fun buildFilteredGetRequest(
        itemId: String,
        filter: String?,
    ): HttpRequest {
        // A linked map keeps query parameters in insertion order; each name maps to a list, so one
        // name can carry several values.
        val queryParamsMap = linkedMapOf<String, List<String>>()
        // The query parameter is only sent when a value is given
        if (filter != null) {
            // The filter becomes a one-element list under a looked-up parameter name; for filter
            // "x" the map holds exactly one entry whose value is ["x"].
            queryParamsMap[lookup(54037)] = listOf(filter)
        }
        val pathParamsMap = mutableMapOf<String, String>()
        val rawRequestUrl = SharedState.key + PathBuilder.itemPath(itemId)
        val callDescription = lookup(54038)
        val bodySerializerClass = FilteredGetSerializer::serialize
        return HttpRequest(
            HttpMethod.GET,
            rawRequestUrl,
            pathParamsMap,
            queryParamsMap,
            callDescription,
            null,
            bodySerializerClass
        )
    }

    /**
     * Two ids fill the path and the contact fills the body, mirroring buildPostRequest but with
     * PUT and nestedPath.
     */
    private fun buildPutRequest(
        ownerId: String,
        configId: String,
        contact: Contact,
    ): HttpRequest {
        val queryParamsMap = linkedMapOf<String, List<String>>()
        val pathParamsMap = mutableMapOf<String, String>()
        val rawRequestUrl = SharedState.key + PathBuilder.nestedPath(ownerId, configId)
        val callDescription = lookup(54043)
        val bodySerializerClass = PutBodySerializer::serialize
        return HttpRequest(
            HttpMethod.PUT,
            rawRequestUrl,
            pathParamsMap,
            queryParamsMap,
            callDescription,
            contact,
            bodySerializerClass
        )
    }

    /**
     * Each collect re-collects the upstream repository flow, so collecting this Flow twice repeats
     * whatever work that upstream flow does.
     */
    class DeleteFlow(private val flow: Flow<ApiResponse>) : Flow<Unit> {
        override suspend fun collect(collector: FlowCollector<Unit>) {
            flow.collect(DeleteCollector(collector))
        }

        /**
         * Adapts the downstream Unit collector to receive raw ApiResponse values, checking each
         * one by its category.
         */
        class DeleteCollector(private val collector: FlowCollector<Unit>) : FlowCollector<ApiResponse> {
            override suspend fun emit(value: ApiResponse) {
                // The casts below rely on the category matching the concrete response type; a
                // ClientError category on an object that is not a ClientErrorResponse would throw
                // ClassCastException instead of ClientException.
                when (value.category) {
                    ResponseCategory.Success -> collector.emit(Unit)
                    ResponseCategory.ClientError -> {
                        val errorMsg = lookup(12203)
                        val defaultMsg = lookup(12204)
                        val errResponse = value as ClientErrorResponse
                        val status = errResponse.statusCode
                        // A null server message falls back to the looked-up default text, so the
                        // exception message always has a message part.
                        val message = errResponse.message ?: defaultMsg
                        // The message is built as prefix + status + separator + message; with
                        // status 404 and a null message it reads prefix, "404", separator, default
                        // text, and the status code and raw response are attached as well.
                        throw ClientException(lookup(12208) + status + errorMsg + message, errResponse.statusCode, value)
                    }
                    ResponseCategory.ServerError -> {
                        val errorMsg = lookup(12203)
                        val defaultMsg = lookup(12204)
                        val errResponse = value as ServerErrorResponse
                        val status = errResponse.statusCode
                        val message = errResponse.message ?: defaultMsg
                        throw ServerException(lookup(12206) + status + errorMsg + message, errResponse.statusCode, value)
                    }
                    // Redirection and Informational responses are never followed or passed
                    // downstream; collection ends with UnsupportedOperationException.
                    ResponseCategory.Redirection -> throw UnsupportedOperationException(lookup(12209))
                    ResponseCategory.Informational -> throw UnsupportedOperationException(lookup(12210))
                }
            }
        }
    }

    /**
     * Uses the shared Json instance from JsonProvider, so field naming and null handling follow
     * its configuration, and the PUT serializer encodes the same way.
     */
    object PostBodySerializer {
        fun serialize(value: Contact): String {
            return JsonProvider.json().encodeToString(Contact.serializer(), value)
        }
    }

    object DeleteBodySerializer {
        fun serialize(value: Unit) = JsonProvider.json().encodeToString(Unit.serializer(), value)
    }

    /**
     * Given to the repository through RequestOptions; PostCollector later casts
     * SuccessResponse.data to ContactRef, so this decoder and that cast must name the same type.
     */
    object PostResponseDeserializer {
        fun deserialize(json: String): ContactRef = JsonProvider.json().decodeFromString(ContactRef.serializer(), json)
    }

    object DeleteResponseDecoder {
        fun decode(content: String) = JsonProvider.json().decodeFromString(Unit.serializer(), content)
    }

    /**
     * Same mapping pattern as DeleteFlow, but a Success emits the decoded ProductRecord instead of
     * Unit.
     */
    class GetFlow(private val flow: Flow<ApiResponse>) : Flow<ProductRecord> {
        override suspend fun collect(collector: FlowCollector<ProductRecord>) {
            flow.collect(GetCollector(collector))
        }

        class GetCollector(private val collector: FlowCollector<ProductRecord>) : FlowCollector<ApiResponse> {
            override suspend fun emit(value: ApiResponse) {
                when (value.category) {
                    // The data is expected to be the ProductRecord produced by
                    // GetResponseDeserializer; any other payload type fails with
                    // ClassCastException here.
                    ResponseCategory.Success -> collector.emit((value as SuccessResponse).data as ProductRecord)
                    ResponseCategory.ClientError -> {
                        val errorMsg = lookup(32100)
                        val defaultMsg = lookup(32101)
                        val errResponse = value as ClientErrorResponse
                        val status = errResponse.statusCode
                        val message = errResponse.message ?: defaultMsg
                        // Uses its own looked-up prefix and texts, so errors from the fetch call
                        // can be told apart from those of the other operations.
                        throw ClientException(lookup(32105) + status + errorMsg + message, errResponse.statusCode, value)
                    }
                    ResponseCategory.ServerError -> {
                        val errorMsg = lookup(32100)
                        val defaultMsg = lookup(32101)
                        val errResponse = value as ServerErrorResponse
                        val status = errResponse.statusCode
                        val message = errResponse.message ?: defaultMsg
                        throw ServerException(lookup(32103) + status + errorMsg + message, errResponse.statusCode, value)
                    }
                    ResponseCategory.Redirection -> throw UnsupportedOperationException(lookup(32106))
                    ResponseCategory.Informational -> throw UnsupportedOperationException(lookup(32107))
                }
            }
        }
    }

    /**
     * Path templates come from the string lookup and placeholders are swapped by String.replace,
     * which replaces every occurrence, not only the first.
     */
    object PathBuilder {
        /**
         * Initialised once, when PathBuilder is first accessed, so later changes to the lookup
         * source do not reach this cached value.
         */
        private val rootPath = lookup(27965)
        private val pathSuffix = lookup(27966)
        /**
         * Holds the same string reference as pathSuffix.
         */
        private val defaultSuffix = pathSuffix

        /**
         * For accountId "A1" every occurrence of the looked-up placeholder in the template becomes
         * "A1"; the id is inserted as is, with no encoding.
         */
        fun accountPath(accountId: String): String = lookup(27968).replace(lookup(27969), accountId.toString())

        /**
         * The replacements run in order, so any text inserted for accountId is also scanned by the
         * second replace for the settingId placeholder.
         */
        fun subResourcePath(accountId: String, settingId: String): String = lookup(27972).replace(lookup(27973), accountId.toString()).replace(lookup(27974), settingId.toString())

        fun itemPath(itemId: String): String = lookup(27976).replace(lookup(27977), itemId.toString())

        fun rootPathValue(): String = rootPath

        /**
         * Same two-step replacement as subResourcePath but with its own template, filling ownerId
         * first and configId second.
         */
        fun nestedPath(ownerId: String, configId: String): String = lookup(27980).replace(lookup(27981), ownerId.toString()).replace(lookup(27982), configId.toString())
    }

    /**
     * Maps each Success to the ContactRef created by the post call and throws on every other
     * category.
     */
    class PostFlow(private val flow: Flow<ApiResponse>) : Flow<ContactRef> {
        override suspend fun collect(collector: FlowCollector<ContactRef>) {
            flow.collect(PostCollector(collector))
        }

        class PostCollector(private val collector: FlowCollector<ContactRef>) : FlowCollector<ApiResponse> {
            override suspend fun emit(value: ApiResponse) {
                when (value.category) {
                    ResponseCategory.Success -> collector.emit((value as SuccessResponse).data as ContactRef)
                    ResponseCategory.ClientError -> {
                        val errorMsg = lookup(15631)
                        val defaultMsg = lookup(15632)
                        val errResponse = value as ClientErrorResponse
                        val status = errResponse.statusCode
                        val message = errResponse.message ?: defaultMsg
                        // Client errors become ClientException with a POST-specific prefix; the
                        // status code is passed both inside the text and as a separate argument.
                        throw ClientException(lookup(15636) + status + errorMsg + message, errResponse.statusCode, value)
                    }
                    ResponseCategory.ServerError -> {
                        val errorMsg = lookup(15631)
                        val defaultMsg = lookup(15632)
                        val errResponse = value as ServerErrorResponse
                        val status = errResponse.statusCode
                        val message = errResponse.message ?: defaultMsg
                        throw ServerException(lookup(15634) + status + errorMsg + message, errResponse.statusCode, value)
                    }
                    ResponseCategory.Redirection -> throw UnsupportedOperationException(lookup(15637))
                    ResponseCategory.Informational -> throw UnsupportedOperationException(lookup(15638))
                }
            }
        }
    }

    /**
     * GET requests carry a null body, so this serializer only fixes the body type as Unit.
     */
    object GetRequestSerializer {
        fun serialize(value: Unit) = JsonProvider.json().encodeToString(Unit.serializer(), value)
    }

    /**
     * Returns the ProductRecord that GetCollector later casts from SuccessResponse.data.
     */
    object GetResponseDeserializer {
        fun deserialize(json: String): ProductRecord = JsonProvider.json().decodeFromString(ProductRecord.serializer(), json)
    }

    /**
     * Same mapping as GetFlow, kept separate so the filtered call has its own error texts.
     */
    class FilteredGetFlow(private val flow: Flow<ApiResponse>) : Flow<ProductRecord> {
        override suspend fun collect(collector: FlowCollector<ProductRecord>) {
            flow.collect(FilteredGetCollector(collector))
        }

        class FilteredGetCollector(private val collector: FlowCollector<ProductRecord>) : FlowCollector<ApiResponse> {
            override suspend fun emit(value: ApiResponse) {
                when (value.category) {
                    // The cast matches FilteredGetDeserializer, which also produces a
                    // ProductRecord.
                    ResponseCategory.Success -> collector.emit((value as SuccessResponse).data as ProductRecord)
                    ResponseCategory.ClientError -> {
                        val errorMsg = lookup(25301)
                        val defaultMsg = lookup(25302)
                        val errResponse = value as ClientErrorResponse
                        val status = errResponse.statusCode
                        val message = errResponse.message ?: defaultMsg
                        throw ClientException(lookup(25306) + status + errorMsg + message, errResponse.statusCode, value)
                    }
                    ResponseCategory.ServerError -> {
                        val errorMsg = lookup(25301)
                        val defaultMsg = lookup(25302)
                        val errResponse = value as ServerErrorResponse
                        val status = errResponse.statusCode
                        val message = errResponse.message ?: defaultMsg
                        throw ServerException(lookup(25304) + status + errorMsg + message, errResponse.statusCode, value)
                    }
                    ResponseCategory.Redirection -> throw UnsupportedOperationException(lookup(25307))
                    ResponseCategory.Informational -> throw UnsupportedOperationException(lookup(25308))
                }
            }
        }
    }

    /**
     * The filtered GET carries a null body, so this serializer only fixes the body type as Unit.
     */
    object FilteredGetSerializer {
        fun serialize(value: Unit) = JsonProvider.json().encodeToString(Unit.serializer(), value)
    }

    /**
     * Same decoding as GetResponseDeserializer, registered through filteredGetRequestOptions.
     */
    object FilteredGetDeserializer {
        fun deserialize(json: String): ProductRecord = JsonProvider.json().decodeFromString(ProductRecord.serializer(), json)
    }

    /**
     * Maps each Success to the ContactRef returned by the replace call; error handling matches
     * PostFlow but uses its own texts.
     */
    class PutFlow(private val flow: Flow<ApiResponse>) : Flow<ContactRef> {
        override suspend fun collect(collector: FlowCollector<ContactRef>) {
            flow.collect(PutCollector(collector))
        }

        class PutCollector(private val collector: FlowCollector<ContactRef>) : FlowCollector<ApiResponse> {
            override suspend fun emit(value: ApiResponse) {
                when (value.category) {
                    ResponseCategory.Success -> collector.emit((value as SuccessResponse).data as ContactRef)
                    ResponseCategory.ClientError -> {
                        val errorMsg = lookup(13137)
                        val defaultMsg = lookup(13138)
                        val errResponse = value as ClientErrorResponse
                        val status = errResponse.statusCode
                        val message = errResponse.message ?: defaultMsg
                        throw ClientException(lookup(13142) + status + errorMsg + message, errResponse.statusCode, value)
                    }
                    ResponseCategory.ServerError -> {
                        val errorMsg = lookup(13137)
                        val defaultMsg = lookup(13138)
                        val errResponse = value as ServerErrorResponse
                        val status = errResponse.statusCode
                        val message = errResponse.message ?: defaultMsg
                        throw ServerException(lookup(13140) + status + errorMsg + message, errResponse.statusCode, value)
                    }
                    ResponseCategory.Redirection -> throw UnsupportedOperationException(lookup(13143))
                    ResponseCategory.Informational -> throw UnsupportedOperationException(lookup(13144))
                }
            }
        }
    }

    /**
     * Encodes the same way as PostBodySerializer, through the shared JsonProvider instance.
     */
    object PutBodySerializer {
        fun serialize(value: Contact): String {
            return JsonProvider.json().encodeToString(Contact.serializer(), value)
        }
    }

    /**
     * Must yield the type PutCollector casts to, which is ContactRef.
     */
    object PutResponseDeserializer {
        fun deserialize(json: String): ContactRef = JsonProvider.json().decodeFromString(ContactRef.serializer(), json)
    }

    /**
     * Created fresh on each call and pairs the request with the decoder matching PostCollector's
     * cast.
     */
    private fun postRequestOptions(): RequestOptions = RequestOptions(false, PostResponseDeserializer::deserialize)

    /**
     * Builds the request, sets default headers and starts the query, all before any collector is
     * attached.
     */
    private fun executePost(
        accountId: String,
        contact: Contact,
    ): Flow<ApiResponse> {
        val request = buildPostRequest(accountId, contact)
        val options = postRequestOptions()

        // Fill in the two default headers when they are absent
        if (request.headers[lookup(54023)].isNullOrEmpty()) {
            request.headers[lookup(54023)] = lookup(54024)
        }

        if (request.headers[lookup(54025)].isNullOrEmpty()) {
            request.headers[lookup(54025)] = lookup(54024)
        }
        // With no repository in SharedState the call fails at once with IllegalStateException;
        // otherwise the repository's flow is returned unchanged.
        return SharedState.repository?.query(request, options) ?: throw IllegalStateException(lookup(54026))
    }

    /**
     * Pairs the delete request with a decoder that yields Unit, matching DeleteCollector, which
     * ignores the payload.
     */
    private fun deleteRequestOptions(): RequestOptions = RequestOptions(false, DeleteResponseDecoder::decode)

    /**
     * Same header defaulting and repository hand-off as executePost, with the DELETE-specific
     * lookup keys.
     */
    private fun executeDelete(
        accountId: String,
        settingId: String,
    ): Flow<ApiResponse> {
        val request = buildDeleteRequest(accountId, settingId)
        val options = deleteRequestOptions()

        // Fill in the two default headers when they are absent
        if (request.headers[lookup(54028)].isNullOrEmpty()) {
            request.headers[lookup(54028)] = lookup(54029)
        }

        if (request.headers[lookup(54030)].isNullOrEmpty()) {
            request.headers[lookup(54030)] = lookup(54029)
        }
        // Throws at call time when no repository is set, so delete() itself raises it before any
        // collection.
        return SharedState.repository?.query(request, options) ?: throw IllegalStateException(lookup(54031))
    }

    private fun getRequestOptions(): RequestOptions = RequestOptions(false, GetResponseDeserializer::deserialize)

    /**
     * Same sequence as the other execute methods: build, choose options, default the two headers,
     * then query.
     */
    private fun executeGet(): Flow<ApiResponse> {
        val request = buildGetRequest()
        val options = getRequestOptions()

        // Fill in the two default headers when they are absent
        if (request.headers[lookup(54033)].isNullOrEmpty()) {
            request.headers[lookup(54033)] = lookup(54034)
        }

        if (request.headers[lookup(54035)].isNullOrEmpty()) {
            request.headers[lookup(54035)] = lookup(54034)
        }
        // Throws at call time when no repository is set, so get() raises it before any collection.
        return SharedState.repository?.query(request, options) ?: throw IllegalStateException(lookup(54036))
    }

    private fun filteredGetRequestOptions(): RequestOptions = RequestOptions(false, FilteredGetDeserializer::deserialize)

    /**
     * The filter value has already been placed in the query map by buildFilteredGetRequest before
     * the headers are defaulted.
     */
    private fun executeFilteredGet(
        itemId: String,
        filter: String?,
    ): Flow<ApiResponse> {
        val request = buildFilteredGetRequest(itemId, filter)
        val options = filteredGetRequestOptions()

        // Fill in the two default headers when they are absent
        if (request.headers[lookup(54039)].isNullOrEmpty()) {
            request.headers[lookup(54039)] = lookup(54040)
        }

        if (request.headers[lookup(54041)].isNullOrEmpty()) {
            request.headers[lookup(54041)] = lookup(54040)
        }
        // Throws at call time when no repository is set, so getFiltered() raises it before any
        // collection.
        return SharedState.repository?.query(request, options) ?: throw IllegalStateException(lookup(54042))
    }

    private fun putRequestOptions(): RequestOptions = RequestOptions(false, PutResponseDeserializer::deserialize)

    /**
     * Builds a PUT with the contact body, defaults the two headers if blank and hands the request
     * to the repository.
     */
    private fun executePut(
        ownerId: String,
        configId: String,
        contact: Contact,
    ): Flow<ApiResponse> {
        val request = buildPutRequest(ownerId, configId, contact)
        val options = putRequestOptions()

        // Fill in the two default headers when they are absent
        if (request.headers[lookup(54044)].isNullOrEmpty()) {
            request.headers[lookup(54044)] = lookup(54045)
        }

        if (request.headers[lookup(54046)].isNullOrEmpty()) {
            request.headers[lookup(54046)] = lookup(54045)
        }
        // Throws at call time when no repository is set, so put() raises it before any collection.
        return SharedState.repository?.query(request, options) ?: throw IllegalStateException(lookup(54047))
    }
}
