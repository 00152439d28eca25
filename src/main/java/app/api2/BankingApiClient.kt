/*
 * Wraps eight HTTP endpoints, each exposed as a Flow that emits the decoded result or fails with
 * an exception. For each endpoint, a spec builder assembles an HttpRequest from
 * SharedState.baseUrl and a path filled by PathEncoder, and an options builder supplies the JSON
 * parser for the reply. An execute step then adds two default headers and hands request and
 * options to SharedState.repository, and the public method maps each ApiResponse by its category.
 * SharedState.repository must be set before any public method is called, because the execute step
 * throws otherwise. Five one-line aliases near the end forward to the public methods without
 * changing their behaviour.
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
import app.model10.AccountSwitchRequest
import app.model10.AccountSwitchRequest2
import app.model10.PlanSwitchRequest
import app.model10.SwitchActionWrapper
import app.model10.SwitchDateRequest
import app.model10.SwitchRequest
import com.obtavex.banking.api.client.infrastructure.ClientException
import com.obtavex.banking.api.client.infrastructure.ServerException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.serialization.builtins.serializer

/**
 * Holds no state of its own. Every call reads SharedState afresh, so a new baseUrl or repository
 * applies to the next call, while flows already returned keep the path and repository they were
 * built with.
 */
class BankingApiClient: BaseApiClient() {

    /**
     * Builds the POST request used by postWithBody. account may be null and is passed through as
     * the body unchanged, with a serializer that writes a PlanSwitchRequest as JSON through
     * JsonProvider.
     */
    private fun buildPostWithBodySpec(
        id: String,
        account: PlanSwitchRequest?
    ): HttpRequest {
        // Both maps start empty and mutable. No query parameter is added anywhere in this class,
        // and the header map is filled in afterwards by executePostWithBody, which is why it has
        // to stay a MutableMap.
        val queryParams = mutableMapOf<String, Any?>()
        val headerParams = mutableMapOf<String, String>()

        // The path is baseUrl concatenated directly with the filled template, with no separator
        // inserted between them. For example, with id "42" each placeholder in the template
        // becomes "42" and that string is appended to baseUrl.
        return HttpRequest(
            method = HttpMethod.POST,
            path = SharedState.baseUrl + PathEncoder.encodeBodyParam(id),
            queryParameters = queryParams,
            headers = headerParams,
            name = app.strings.StringLookup.get(53559),
            body = account,
            serializer = { obj -> JsonProvider.json().encodeToString(PlanSwitchRequest.serializer(), obj) }
        )
    }

    /**
     * isBinary false marks the reply as text for responseParser, which decodes it as Unit,
     * matching the Unit that postWithBody emits on success.
     */
    private fun buildPostWithBodyOptions(): RequestOptions {
        return RequestOptions(
            isBinary = false,
            responseParser = { json -> JsonProvider.json().decodeFromString(Unit.serializer(), json) }
        )
    }

    /**
     * Joins spec and options, sets the default headers and starts the query. The repository call
     * happens when postWithBody is invoked, not when its flow is collected, so a missing
     * repository throws at call time rather than inside the flow.
     */
    private fun executePostWithBody(
        id: String,
        account: PlanSwitchRequest?
    ): Flow<ApiResponse> {
        val request = buildPostWithBodySpec(id, account)
        val options = buildPostWithBodyOptions()

        // Default headers are only filled in when the caller left them empty
        if (request.headers[app.strings.StringLookup.get(53520)].isNullOrEmpty()) {
            request.headers[app.strings.StringLookup.get(53520)] = app.strings.StringLookup.get(53521)
        }
        // The second header gets the same looked-up value as the first. The spec's header map is
        // created empty, so on this path both checks pass and both headers are set on every call.
        if (request.headers[app.strings.StringLookup.get(53522)].isNullOrEmpty()) {
            request.headers[app.strings.StringLookup.get(53522)] = app.strings.StringLookup.get(53521)
        }
        // When SharedState.repository is null, error throws IllegalStateException carrying the
        // looked-up message. Otherwise the repository's Flow<ApiResponse> is returned as it is,
        // with no retry or timeout added here.
        return SharedState.repository?.query(request, options)
            ?: error(app.strings.StringLookup.get(53523))
    }

    /**
     * Success emits Unit for each response, and every other category ends the flow with an
     * exception, so collectors see either Unit or a failure. flowOn(Dispatchers.IO) runs the
     * upstream query and this mapping on the IO dispatcher, while collection stays in the caller's
     * context.
     */
    fun postWithBody(
        id: String,
        account: PlanSwitchRequest?
    ): Flow<Unit> {
        // The when is the lambda's value, so it has to name every ResponseCategory. Adding a
        // category to that type means adding a branch here and in each of the seven other public
        // methods.
        return executePostWithBody(id, account).map { response ->
            when (response.category) {
                ResponseCategory.Success -> Unit
                // Informational and Redirection replies are not handled by this client. They
                // surface as UnsupportedOperationException, each with its own looked-up message.
                ResponseCategory.Informational -> throw UnsupportedOperationException(app.strings.StringLookup.get(27046))
                ResponseCategory.Redirection -> throw UnsupportedOperationException(app.strings.StringLookup.get(27045))
                ResponseCategory.ClientError -> {
                    // The cast turns the category check into a typed response so that statusCode
                    // and message can be read. A ClientError category carried by any other class
                    // would throw ClassCastException here.
                    response as ClientErrorResponse
                    // The message is built as prefix, status code, separator, then the server's
                    // message or a fallback. For example, a 404 with a null message yields prefix
                    // + "404" + separator + fallback text. The response itself is attached for
                    // callers who need more than the text.
                    throw ClientException(
                        app.strings.StringLookup.get(27044) + response.statusCode + app.strings.StringLookup.get(27039) + (response.message ?: app.strings.StringLookup.get(27040)),
                        response.statusCode,
                        response
                    )
                }
                // Same shape as the ClientError branch but throws ServerException with its own
                // prefix. The separator and fallback lookups are shared with the ClientError
                // branch.
                ResponseCategory.ServerError -> {
                    response as ServerErrorResponse
                    throw ServerException(
                        app.strings.StringLookup.get(27042) + response.statusCode + app.strings.StringLookup.get(27039) + (response.message ?: app.strings.StringLookup.get(27040)),
                        response.statusCode,
                        response
                    )
                }
            }
        }.flowOn(Dispatchers.IO)
    }

    /**
     * Like buildPostWithBodySpec, except that account is non-null and is written with
     * AccountSwitchRequest.serializer(), and the path comes from encodeJsonParam.
     */
    private fun buildPostWithJsonSpec(
        id: String,
        account: AccountSwitchRequest
    ): HttpRequest {
        val queryParams = mutableMapOf<String, Any?>()
        val headerParams = mutableMapOf<String, String>()

        return HttpRequest(
            method = HttpMethod.POST,
            path = SharedState.baseUrl + PathEncoder.encodeJsonParam(id),
            queryParameters = queryParams,
            headers = headerParams,
            name = app.strings.StringLookup.get(53554),
            body = account,
            serializer = { obj -> JsonProvider.json().encodeToString(AccountSwitchRequest.serializer(), obj) }
        )
    }

    /**
     * The reply is decoded as Unit, the same as for the other POST endpoints.
     */
    private fun buildPostWithJsonOptions(): RequestOptions {
        return RequestOptions(
            isBinary = false,
            responseParser = { json -> JsonProvider.json().decodeFromString(Unit.serializer(), json) }
        )
    }

    /**
     * Follows the same steps as executePostWithBody. Each of the eight execute methods uses its
     * own lookup ids for the header names and value, so a change to the defaults has to be made in
     * all of them.
     */
    private fun executePostWithJson(
        id: String,
        account: AccountSwitchRequest
    ): Flow<ApiResponse> {
        val request = buildPostWithJsonSpec(id, account)
        val options = buildPostWithJsonOptions()

        if (request.headers[app.strings.StringLookup.get(53555)].isNullOrEmpty()) {
            request.headers[app.strings.StringLookup.get(53555)] = app.strings.StringLookup.get(53556)
        }
        if (request.headers[app.strings.StringLookup.get(53557)].isNullOrEmpty()) {
            request.headers[app.strings.StringLookup.get(53557)] = app.strings.StringLookup.get(53556)
        }
        // A null repository throws IllegalStateException here, before any flow exists.
        return SharedState.repository?.query(request, options)
            ?: error(app.strings.StringLookup.get(53558))
    }

    /**
     * Emits Unit for each successful response. Its exception messages come from lookups separate
     * from those of postWithBody, so the wording is kept per endpoint.
     */
    fun postWithJson(
        id: String,
        account: AccountSwitchRequest
    ): Flow<Unit> {
        return executePostWithJson(id, account).map { response ->
            when (response.category) {
                ResponseCategory.Success -> Unit
                ResponseCategory.Informational -> throw UnsupportedOperationException(app.strings.StringLookup.get(45223))
                ResponseCategory.Redirection -> throw UnsupportedOperationException(app.strings.StringLookup.get(45222))
                // The ClientError and ServerError branches below share the separator and fallback
                // lookups, and only the prefix differs.
                ResponseCategory.ClientError -> {
                    response as ClientErrorResponse
                    throw ClientException(
                        app.strings.StringLookup.get(45221) + response.statusCode + app.strings.StringLookup.get(45216) + (response.message ?: app.strings.StringLookup.get(45217)),
                        response.statusCode,
                        response
                    )
                }
                ResponseCategory.ServerError -> {
                    response as ServerErrorResponse
                    throw ServerException(
                        app.strings.StringLookup.get(45219) + response.statusCode + app.strings.StringLookup.get(45216) + (response.message ?: app.strings.StringLookup.get(45217)),
                        response.statusCode,
                        response
                    )
                }
            }
        }.flowOn(Dispatchers.IO)
    }

    /**
     * POST whose body is a SwitchDateRequest written through its own serializer. The path is
     * filled by encodePayloadParam.
     */
    private fun buildPostWithPayloadSpec(
        id: String,
        dto: SwitchDateRequest
    ): HttpRequest {
        val queryParams = mutableMapOf<String, Any?>()
        val headerParams = mutableMapOf<String, String>()

        return HttpRequest(
            method = HttpMethod.POST,
            path = SharedState.baseUrl + PathEncoder.encodePayloadParam(id),
            queryParameters = queryParams,
            headers = headerParams,
            name = app.strings.StringLookup.get(53524),
            body = dto,
            serializer = { obj -> JsonProvider.json().encodeToString(SwitchDateRequest.serializer(), obj) }
        )
    }

    /**
     * The reply is decoded as Unit, since postWithPayload emits nothing but Unit.
     */
    private fun buildPostWithPayloadOptions(): RequestOptions {
        return RequestOptions(
            isBinary = false,
            responseParser = { json -> JsonProvider.json().decodeFromString(Unit.serializer(), json) }
        )
    }

    /**
     * Sets the default headers, then queries the repository, as the other execute methods do.
     */
    private fun executePostWithPayload(
        id: String,
        dto: SwitchDateRequest
    ): Flow<ApiResponse> {
        val request = buildPostWithPayloadSpec(id, dto)
        val options = buildPostWithPayloadOptions()

        if (request.headers[app.strings.StringLookup.get(53525)].isNullOrEmpty()) {
            request.headers[app.strings.StringLookup.get(53525)] = app.strings.StringLookup.get(53526)
        }
        if (request.headers[app.strings.StringLookup.get(53527)].isNullOrEmpty()) {
            request.headers[app.strings.StringLookup.get(53527)] = app.strings.StringLookup.get(53526)
        }
        // A null repository throws at call time, not during collection.
        return SharedState.repository?.query(request, options)
            ?: error(app.strings.StringLookup.get(53528))
    }

    /**
     * Emits Unit per successful response. Every other category becomes
     * UnsupportedOperationException, ClientException or ServerException.
     */
    fun postWithPayload(
        id: String,
        dto: SwitchDateRequest
    ): Flow<Unit> {
        return executePostWithPayload(id, dto).map { response ->
            when (response.category) {
                ResponseCategory.Success -> Unit
                ResponseCategory.Informational -> throw UnsupportedOperationException(app.strings.StringLookup.get(32919))
                ResponseCategory.Redirection -> throw UnsupportedOperationException(app.strings.StringLookup.get(32918))
                // The same cast rule as in postWithBody applies: a class that does not match the
                // category fails with ClassCastException.
                ResponseCategory.ClientError -> {
                    response as ClientErrorResponse
                    throw ClientException(
                        app.strings.StringLookup.get(32917) + response.statusCode + app.strings.StringLookup.get(32912) + (response.message ?: app.strings.StringLookup.get(32913)),
                        response.statusCode,
                        response
                    )
                }
                ResponseCategory.ServerError -> {
                    response as ServerErrorResponse
                    throw ServerException(
                        app.strings.StringLookup.get(32915) + response.statusCode + app.strings.StringLookup.get(32912) + (response.message ?: app.strings.StringLookup.get(32913)),
                        response.statusCode,
                        response
                    )
                }
            }
        }.flowOn(Dispatchers.IO)
    }

    /**
     * GET request with a null body and a serializer typed for Unit, so nothing from the caller is
     * encoded as a body. id reaches the server only through encodeIdParam.
     */
    private fun buildGetStatusWithIdSpec(
        id: String
    ): HttpRequest {
        val queryParams = mutableMapOf<String, Any?>()
        val headerParams = mutableMapOf<String, String>()

        return HttpRequest(
            method = HttpMethod.GET,
            path = SharedState.baseUrl + PathEncoder.encodeIdParam(id),
            queryParameters = queryParams,
            headers = headerParams,
            name = app.strings.StringLookup.get(53534),
            body = null,
            serializer = { obj -> JsonProvider.json().encodeToString(Unit.serializer(), obj) }
        )
    }

    /**
     * Here responseParser produces an AccountSwitchRequest2, which getWithId later takes back out
     * of SuccessResponse.data.
     */
    private fun buildGetStatusWithIdOptions(): RequestOptions {
        return RequestOptions(
            isBinary = false,
            responseParser = { json -> JsonProvider.json().decodeFromString(AccountSwitchRequest2.serializer(), json) }
        )
    }

    /**
     * The same header defaults and null-repository check as the POST endpoints, with lookup ids of
     * its own.
     */
    private fun executeGetStatusWithId(
        id: String
    ): Flow<ApiResponse> {
        val request = buildGetStatusWithIdSpec(id)
        val options = buildGetStatusWithIdOptions()

        if (request.headers[app.strings.StringLookup.get(53535)].isNullOrEmpty()) {
            request.headers[app.strings.StringLookup.get(53535)] = app.strings.StringLookup.get(53536)
        }
        if (request.headers[app.strings.StringLookup.get(53537)].isNullOrEmpty()) {
            request.headers[app.strings.StringLookup.get(53537)] = app.strings.StringLookup.get(53536)
        }
        return SharedState.repository?.query(request, options)
            ?: error(app.strings.StringLookup.get(53538))
    }

    /**
     * Emits the decoded AccountSwitchRequest2 for each successful response and throws for any
     * other category.
     */
    fun getWithId(
        id: String
    ): Flow<AccountSwitchRequest2> {
        return executeGetStatusWithId(id).map { response ->
            when (response.category) {
                ResponseCategory.Success -> {
                    // Both casts rely on the repository placing responseParser's output in
                    // SuccessResponse.data. If the parser type and the cast here disagree,
                    // collection fails with ClassCastException.
                    val typedResponse = response as SuccessResponse
                    typedResponse.data as AccountSwitchRequest2
                }
                ResponseCategory.Informational -> throw UnsupportedOperationException(app.strings.StringLookup.get(45141))
                ResponseCategory.Redirection -> throw UnsupportedOperationException(app.strings.StringLookup.get(45140))
                ResponseCategory.ClientError -> {
                    response as ClientErrorResponse
                    throw ClientException(
                        app.strings.StringLookup.get(45139) + response.statusCode + app.strings.StringLookup.get(45134) + (response.message ?: app.strings.StringLookup.get(45135)),
                        response.statusCode,
                        response
                    )
                }
                ResponseCategory.ServerError -> {
                    response as ServerErrorResponse
                    throw ServerException(
                        app.strings.StringLookup.get(45137) + response.statusCode + app.strings.StringLookup.get(45134) + (response.message ?: app.strings.StringLookup.get(45135)),
                        response.statusCode,
                        response
                    )
                }
            }
        }.flowOn(Dispatchers.IO)
    }

    /**
     * Builds the GET used by getWithName. The id is placed by encodeNameParam, and the body stays
     * null.
     */
    private fun buildGetSummaryWithIdSpec(
        id: String
    ): HttpRequest {
        val queryParams = mutableMapOf<String, Any?>()
        val headerParams = mutableMapOf<String, String>()

        return HttpRequest(
            method = HttpMethod.GET,
            path = SharedState.baseUrl + PathEncoder.encodeNameParam(id),
            queryParameters = queryParams,
            headers = headerParams,
            name = app.strings.StringLookup.get(53539),
            body = null,
            serializer = { obj -> JsonProvider.json().encodeToString(Unit.serializer(), obj) }
        )
    }

    /**
     * The parser decodes a SwitchActionWrapper, the type that getWithName casts data to.
     */
    private fun buildGetSummaryWithIdOptions(): RequestOptions {
        return RequestOptions(
            isBinary = false,
            responseParser = { json -> JsonProvider.json().decodeFromString(SwitchActionWrapper.serializer(), json) }
        )
    }

    /**
     * Adds the two default headers, then returns the repository's flow or throws if no repository
     * is set.
     */
    private fun executeGetSummaryWithId(
        id: String
    ): Flow<ApiResponse> {
        val request = buildGetSummaryWithIdSpec(id)
        val options = buildGetSummaryWithIdOptions()

        if (request.headers[app.strings.StringLookup.get(53540)].isNullOrEmpty()) {
            request.headers[app.strings.StringLookup.get(53540)] = app.strings.StringLookup.get(53541)
        }
        if (request.headers[app.strings.StringLookup.get(53542)].isNullOrEmpty()) {
            request.headers[app.strings.StringLookup.get(53542)] = app.strings.StringLookup.get(53541)
        }
        return SharedState.repository?.query(request, options)
            ?: error(app.strings.StringLookup.get(53543))
    }

    /**
     * Emits the decoded SwitchActionWrapper on success, and throws otherwise with messages from
     * its own lookups.
     */
    fun getWithName(
        id: String
    ): Flow<SwitchActionWrapper> {
        return executeGetSummaryWithId(id).map { response ->
            when (response.category) {
                // This cast must stay in step with the parser type in
                // buildGetSummaryWithIdOptions.
                ResponseCategory.Success -> {
                    val typedResponse = response as SuccessResponse
                    typedResponse.data as SwitchActionWrapper
                }
                ResponseCategory.Informational -> throw UnsupportedOperationException(app.strings.StringLookup.get(8965))
                ResponseCategory.Redirection -> throw UnsupportedOperationException(app.strings.StringLookup.get(8964))
                ResponseCategory.ClientError -> {
                    response as ClientErrorResponse
                    throw ClientException(
                        app.strings.StringLookup.get(8963) + response.statusCode + app.strings.StringLookup.get(8958) + (response.message ?: app.strings.StringLookup.get(8959)),
                        response.statusCode,
                        response
                    )
                }
                ResponseCategory.ServerError -> {
                    response as ServerErrorResponse
                    throw ServerException(
                        app.strings.StringLookup.get(8961) + response.statusCode + app.strings.StringLookup.get(8958) + (response.message ?: app.strings.StringLookup.get(8959)),
                        response.statusCode,
                        response
                    )
                }
            }
        }.flowOn(Dispatchers.IO)
    }

    /**
     * Builds the GET used by get. accountId is placed by encodeGetParam, and no body is sent.
     */
    private fun buildGetGetSpec(
        accountId: String
    ): HttpRequest {
        val queryParams = mutableMapOf<String, Any?>()
        val headerParams = mutableMapOf<String, String>()

        return HttpRequest(
            method = HttpMethod.GET,
            path = SharedState.baseUrl + PathEncoder.encodeGetParam(accountId),
            queryParameters = queryParams,
            headers = headerParams,
            name = app.strings.StringLookup.get(53529),
            body = null,
            serializer = { obj -> JsonProvider.json().encodeToString(Unit.serializer(), obj) }
        )
    }

    /**
     * Decodes the reply into a SwitchRequest for get to hand out.
     */
    private fun buildGetGetOptions(): RequestOptions {
        return RequestOptions(
            isBinary = false,
            responseParser = { json -> JsonProvider.json().decodeFromString(SwitchRequest.serializer(), json) }
        )
    }

    /**
     * Adds the header defaults, then queries the repository, throwing IllegalStateException when
     * none is set.
     */
    private fun executeGetGet(
        accountId: String
    ): Flow<ApiResponse> {
        val request = buildGetGetSpec(accountId)
        val options = buildGetGetOptions()

        if (request.headers[app.strings.StringLookup.get(53530)].isNullOrEmpty()) {
            request.headers[app.strings.StringLookup.get(53530)] = app.strings.StringLookup.get(53531)
        }
        if (request.headers[app.strings.StringLookup.get(53532)].isNullOrEmpty()) {
            request.headers[app.strings.StringLookup.get(53532)] = app.strings.StringLookup.get(53531)
        }
        return SharedState.repository?.query(request, options)
            ?: error(app.strings.StringLookup.get(53533))
    }

    /**
     * Emits the decoded SwitchRequest for each successful response. Informational, Redirection,
     * ClientError and ServerError all end the flow with an exception.
     */
    fun get(
        accountId: String
    ): Flow<SwitchRequest> {
        return executeGetGet(accountId).map { response ->
            when (response.category) {
                // This cast relies on the parser in buildGetGetOptions having produced a
                // SwitchRequest.
                ResponseCategory.Success -> {
                    val typedResponse = response as SuccessResponse
                    typedResponse.data as SwitchRequest
                }
                ResponseCategory.Informational -> throw UnsupportedOperationException(app.strings.StringLookup.get(37791))
                ResponseCategory.Redirection -> throw UnsupportedOperationException(app.strings.StringLookup.get(37790))
                ResponseCategory.ClientError -> {
                    response as ClientErrorResponse
                    throw ClientException(
                        app.strings.StringLookup.get(37789) + response.statusCode + app.strings.StringLookup.get(37784) + (response.message ?: app.strings.StringLookup.get(37785)),
                        response.statusCode,
                        response
                    )
                }
                ResponseCategory.ServerError -> {
                    response as ServerErrorResponse
                    throw ServerException(
                        app.strings.StringLookup.get(37787) + response.statusCode + app.strings.StringLookup.get(37784) + (response.message ?: app.strings.StringLookup.get(37785)),
                        response.statusCode,
                        response
                    )
                }
            }
        }.flowOn(Dispatchers.IO)
    }

    /**
     * POST with a null body. id goes only into the path, via encodeUnitParam.
     */
    private fun buildPostEmptySpec(id: String): HttpRequest {
        val queryParams = mutableMapOf<String, Any?>()
        val headerParams = mutableMapOf<String, String>()

        return HttpRequest(
            method = HttpMethod.POST,
            path = SharedState.baseUrl + PathEncoder.encodeUnitParam(id),
            queryParameters = queryParams,
            headers = headerParams,
            name = app.strings.StringLookup.get(53544),
            body = null,
            serializer = { obj -> JsonProvider.json().encodeToString(Unit.serializer(), obj) }
        )
    }

    /**
     * The reply is decoded as Unit.
     */
    private fun buildPostEmptyOptions(): RequestOptions {
        return RequestOptions(
            isBinary = false,
            responseParser = { json -> JsonProvider.json().decodeFromString(Unit.serializer(), json) }
        )
    }

    /**
     * The same header defaults and repository hand-off as the other execute methods.
     */
    private fun executePostEmpty(id: String): Flow<ApiResponse> {
        val request = buildPostEmptySpec(id)
        val options = buildPostEmptyOptions()

        if (request.headers[app.strings.StringLookup.get(53545)].isNullOrEmpty()) {
            request.headers[app.strings.StringLookup.get(53545)] = app.strings.StringLookup.get(53546)
        }
        if (request.headers[app.strings.StringLookup.get(53547)].isNullOrEmpty()) {
            request.headers[app.strings.StringLookup.get(53547)] = app.strings.StringLookup.get(53546)
        }
        return SharedState.repository?.query(request, options)
            ?: error(app.strings.StringLookup.get(53548))
    }

    /**
     * Emits Unit on success. Its error messages come from lookups separate from those of every
     * other endpoint.
     */
    fun postEmpty(id: String): Flow<Unit> {
        return executePostEmpty(id).map { response ->
            when (response.category) {
                // A successful reply is reduced to Unit, and any data in the response is not read.
                ResponseCategory.Success -> Unit
                ResponseCategory.Informational -> throw UnsupportedOperationException(app.strings.StringLookup.get(3916))
                ResponseCategory.Redirection -> throw UnsupportedOperationException(app.strings.StringLookup.get(3915))
                ResponseCategory.ClientError -> {
                    response as ClientErrorResponse
                    throw ClientException(
                        app.strings.StringLookup.get(3914) + response.statusCode + app.strings.StringLookup.get(3909) + (response.message ?: app.strings.StringLookup.get(3910)),
                        response.statusCode,
                        response
                    )
                }
                ResponseCategory.ServerError -> {
                    response as ServerErrorResponse
                    throw ServerException(
                        app.strings.StringLookup.get(3912) + response.statusCode + app.strings.StringLookup.get(3909) + (response.message ?: app.strings.StringLookup.get(3910)),
                        response.statusCode,
                        response
                    )
                }
            }
        }.flowOn(Dispatchers.IO)
    }

    /**
     * POST keyed by planId with a null body. The path comes from encodeNoBodyParam.
     */
    private fun buildPostEasySwitchWithPlanIdSpec(planId: String): HttpRequest {
        val queryParams = mutableMapOf<String, Any?>()
        val headerParams = mutableMapOf<String, String>()

        return HttpRequest(
            method = HttpMethod.POST,
            path = SharedState.baseUrl + PathEncoder.encodeNoBodyParam(planId),
            queryParameters = queryParams,
            headers = headerParams,
            name = app.strings.StringLookup.get(53549),
            body = null,
            serializer = { obj -> JsonProvider.json().encodeToString(Unit.serializer(), obj) }
        )
    }

    /**
     * The reply is decoded as Unit.
     */
    private fun buildPostEasySwitchWithPlanIdOptions(): RequestOptions {
        return RequestOptions(
            isBinary = false,
            responseParser = { json -> JsonProvider.json().decodeFromString(Unit.serializer(), json) }
        )
    }

    /**
     * Adds the header defaults, then calls the repository, or throws IllegalStateException when it
     * is null.
     */
    private fun executePostEasySwitchWithPlanId(planId: String): Flow<ApiResponse> {
        val request = buildPostEasySwitchWithPlanIdSpec(planId)
        val options = buildPostEasySwitchWithPlanIdOptions()

        if (request.headers[app.strings.StringLookup.get(53550)].isNullOrEmpty()) {
            request.headers[app.strings.StringLookup.get(53550)] = app.strings.StringLookup.get(53551)
        }
        if (request.headers[app.strings.StringLookup.get(53552)].isNullOrEmpty()) {
            request.headers[app.strings.StringLookup.get(53552)] = app.strings.StringLookup.get(53551)
        }
        return SharedState.repository?.query(request, options)
            ?: error(app.strings.StringLookup.get(53553))
    }

    /**
     * Emits Unit on success and throws on every other category, using its own looked-up messages.
     */
    fun postEasySwitch(planId: String): Flow<Unit> {
        return executePostEasySwitchWithPlanId(planId).map { response ->
            when (response.category) {
                ResponseCategory.Success -> Unit
                ResponseCategory.Informational -> throw UnsupportedOperationException(app.strings.StringLookup.get(37782))
                ResponseCategory.Redirection -> throw UnsupportedOperationException(app.strings.StringLookup.get(37781))
                ResponseCategory.ClientError -> {
                    response as ClientErrorResponse
                    throw ClientException(
                        app.strings.StringLookup.get(37780) + response.statusCode + app.strings.StringLookup.get(37775) + (response.message ?: app.strings.StringLookup.get(37776)),
                        response.statusCode,
                        response
                    )
                }
                ResponseCategory.ServerError -> {
                    response as ServerErrorResponse
                    throw ServerException(
                        app.strings.StringLookup.get(37778) + response.statusCode + app.strings.StringLookup.get(37775) + (response.message ?: app.strings.StringLookup.get(37776)),
                        response.statusCode,
                        response
                    )
                }
            }
        }.flowOn(Dispatchers.IO)
    }

    // The endpoints above under the names the switch flows of app.flow call them by.
    fun fetchWithId(id: String): Flow<AccountSwitchRequest2> = getWithId(id)

    /**
     * Returns the very Flow that getWithName builds, so headers, exceptions and dispatcher behave
     * identically.
     */
    fun fetchWithName(id: String): Flow<SwitchActionWrapper> = getWithName(id)

    /**
     * Forwards accountId unchanged to get.
     */
    fun fetchGet(accountId: String): Flow<SwitchRequest> = get(accountId)

    /**
     * Forwards to postEmpty, so a missing repository throws here just as it does there.
     */
    fun postUnit(id: String): Flow<Unit> = postEmpty(id)

    /**
     * Forwards planId unchanged to postEasySwitch.
     */
    fun postNoBody(planId: String): Flow<Unit> = postEasySwitch(planId)

    // Fills the path parameter into each endpoint's path template
    object PathEncoder {
        // Each encoder takes one looked-up template and replaces every occurrence of one looked-up
        // placeholder with value. For example, value "7" puts "7" wherever the placeholder
        // appears. A template without the placeholder comes back unchanged. This one serves
        // buildPostWithPayloadSpec.
        fun encodePayloadParam(value: String): String {
            // toString on a String returns the same value, so the value enters the path as given,
            // with no escaping.
            val encoded = value.toString()
            return app.strings.StringLookup.get(21332).replace(app.strings.StringLookup.get(21333), encoded)
        }
        // Serves buildGetGetSpec, filling in the accountId.
        fun encodeGetParam(value: String): String {
            val encoded = value.toString()
            return app.strings.StringLookup.get(21314).replace(app.strings.StringLookup.get(21315), encoded)
        }
        // Serves buildPostWithBodySpec.
        fun encodeBodyParam(value: String): String {
            val encoded = value.toString()
            return app.strings.StringLookup.get(21329).replace(app.strings.StringLookup.get(21330), encoded)
        }
        // Serves buildGetStatusWithIdSpec.
        fun encodeIdParam(value: String): String {
            val encoded = value.toString()
            return app.strings.StringLookup.get(21317).replace(app.strings.StringLookup.get(21318), encoded)
        }
        // Serves buildGetSummaryWithIdSpec.
        fun encodeNameParam(value: String): String {
            val encoded = value.toString()
            return app.strings.StringLookup.get(21311).replace(app.strings.StringLookup.get(21312), encoded)
        }
        // Serves buildPostWithJsonSpec.
        fun encodeJsonParam(value: String): String {
            val encoded = value.toString()
            return app.strings.StringLookup.get(21326).replace(app.strings.StringLookup.get(21327), encoded)
        }
        // Serves buildPostEmptySpec.
        fun encodeUnitParam(value: String): String {
            val encoded = value.toString()
            return app.strings.StringLookup.get(21320).replace(app.strings.StringLookup.get(21321), encoded)
        }
        // Serves buildPostEasySwitchWithPlanIdSpec, filling in the planId.
        fun encodeNoBodyParam(value: String): String {
            val encoded = value.toString()
            return app.strings.StringLookup.get(21323).replace(app.strings.StringLookup.get(21324), encoded)
        }
    }

}
