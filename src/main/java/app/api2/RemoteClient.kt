package app.api2

import api.client.core.ApiResponse
import api.client.core.BaseApiClient
import api.client.core.HttpMethod
import api.client.core.HttpRequest
import api.client.core.RequestOptions
import core.ResponseType
import api.client.core.SharedState
import app.model10.AccessCode
import app.model10.AccountApprovals
import app.model10.AccountHolderDetails
import app.model10.BooleanFlag
import app.model10.ConfirmationRequest
import app.model10.ConsentSettings
import app.model10.ContactDetails2
import app.model10.ContributionPlan
import app.model10.CountryList
import app.model10.CountryRoute
import app.model10.FlagHolder
import app.model10.FrequencyAmount
import app.model10.IncomeSource
import app.model10.KeyExchangeRequest
import app.model10.Message3
import app.model10.Motivations
import app.model10.PartyId
import app.model10.PersonRecord
import app.model10.PinCode
import app.model10.SameAddressFlag
import app.model10.SecurityAnswer
import app.model10.SourceList
import app.model10.SourcedAmount
import app.model10.TaskFlow
import app.model10.TaxResidencyForm
import app.model10.UserProfile
import app.strings.StringLookup
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map

/**
 * Client for the remote endpoints. Every call builds a request, fills in two default
 * headers when they are missing, runs it through the shared repository and maps the
 * responses on the IO dispatcher.
 */
class RemoteClient() : BaseApiClient() {

    /** The [TaskFlow] body of each successful response; a failed [Result] ends the flow with its exception. */
    private fun Flow<Result<ApiResponse>>.taskFlows(): Flow<TaskFlow> = TaskFlowResponseFlow(map { it.getOrThrow() })

    /** The [Message3] body of each successful response; a failed [Result] ends the flow with its exception. */
    private fun Flow<Result<ApiResponse>>.messages(): Flow<Message3> = Message3ResponseFlow(map { it.getOrThrow() })

    /** [statusStream], as the refresh flows call it. */
    fun queryAllStream() = statusStream()

    /** [notifyStream], as the flag flows call it. */
    fun flagStream(flagHolder: FlagHolder) = notifyStream(flagHolder)

    /** [contactsStream], as the list flows call it. */
    fun listStream(sources: SourceList) = contactsStream(sources)

    /** [logoutStream], as the name flows call it. */
    fun nameStream(income: IncomeSource) = logoutStream(income)

    /** [uploadStream], as the request flows call it. */
    fun pullStream(frequency: FrequencyAmount) = uploadStream(frequency)

    /** [calendarStream], as the update flows call it. */
    fun updateStream(plan: ContributionPlan) = calendarStream(plan)

    /** [tagStream], which sends the text as its query parameter, as the text query flows call it. */
    fun pollStream(text: String) = tagStream(text)

    // ===== OPTIONS =====

    private fun newWsPolicyA(): RequestOptions =
        RequestOptions(false) { TaskFlowJsonDecoder.decode(it) }

    private fun newWsPolicyB(): RequestOptions =
        RequestOptions(false) { TaskFlowJsonDecoder.decode(it) }

    private fun newWsPolicyC(): RequestOptions =
        RequestOptions(false) { TaskFlowJsonDecoder.decode(it) }

    // ===== REQUESTS =====

    private fun buildMediaUploadRequest(approvals: AccountApprovals): HttpRequest =
        HttpRequest(
            method = HttpMethod.POST,
            path = SharedState.key + Endpoints.getPathSearch(),
            headers = mutableMapOf(),
            queryParameters = mutableMapOf(),
            name = StringLookup.get(55471),
            body = approvals,
            serializer = RequestBodyEncoder
        )

    /**
     * The URL is SharedState.key and the path joined as they are, with no separator added, so one
     * of the two must carry it. SharedState.key is read each time a request is built, so a change
     * to it applies from the next call on. Headers and query start as fresh mutable maps because
     * the flow step writes the default headers into them. This request posts the SourceList to
     * getPathDevices and is reached through fetchProfileFlow and contactsStream.
     */
    private fun buildContactsRequest(sources: SourceList): HttpRequest =
        HttpRequest(
            method = HttpMethod.POST,
            path = SharedState.key + Endpoints.getPathDevices(),
            headers = mutableMapOf(),
            queryParameters = mutableMapOf(),
            name = StringLookup.get(55472),
            body = sources,
            serializer = A8Encoder
        )

    /**
     * Posts the PartyId to getPathContacts; reached through fetchSearchFlow and groupInviteStream.
     */
    private fun buildGroupInviteRequest(party: PartyId): HttpRequest =
        HttpRequest(
            method = HttpMethod.POST,
            path = SharedState.key + Endpoints.getPathContacts(),
            headers = mutableMapOf(),
            queryParameters = mutableMapOf(),
            name = StringLookup.get(55473),
            body = party,
            serializer = JsonEncoder1::encodeToJson
        )

    // ===== FLOWS =====

    private fun fetchFeedFlow(approvals: AccountApprovals) =
        buildMediaUploadRequest(approvals).let { request ->
            val options = newWsPolicyA()
            // Both header names get the same value. A header is written only when it is absent or
            // empty, so an empty string counts as missing. A non-empty value already on the
            // request is kept. The builders start with an empty map, so both defaults are written
            // on every call. If both names resolve to the same key, the second check finds it
            // filled and writes nothing more. This flow sends buildMediaUploadRequest and is used
            // by mediaUploadStream.
            val firstHeader = StringLookup.get(55293)
            val headerValue = StringLookup.get(55294)
            if (request.headers[firstHeader].isNullOrEmpty()) request.headers[firstHeader] = headerValue
            val secondHeader = StringLookup.get(55295)
            if (request.headers[secondHeader].isNullOrEmpty()) request.headers[secondHeader] = headerValue
            // The let block runs as soon as the function is called. So a missing repository throws
            // here, when the stream function is invoked, and not later when the flow is collected.
            // That throw never turns into a failure Result; callers that want to handle it must
            // catch around the call itself.
            SharedState.repository?.query(request, options)
                ?: throw IllegalStateException(StringLookup.get(55296))
        }

    /**
     * Same header and repository steps as fetchFeedFlow, for buildContactsRequest; used by
     * contactsStream.
     */
    private fun fetchProfileFlow(sources: SourceList) =
        buildContactsRequest(sources).let { request ->
            val options = newWsPolicyB()
            val firstHeader = StringLookup.get(55297)
            val headerValue = StringLookup.get(55298)
            if (request.headers[firstHeader].isNullOrEmpty()) request.headers[firstHeader] = headerValue
            val secondHeader = StringLookup.get(55299)
            if (request.headers[secondHeader].isNullOrEmpty()) request.headers[secondHeader] = headerValue
            SharedState.repository?.query(request, options)
                ?: throw IllegalStateException(StringLookup.get(55300))
        }

    /**
     * Same header and repository steps as fetchFeedFlow, for buildGroupInviteRequest; used by
     * groupInviteStream.
     */
    private fun fetchSearchFlow(party: PartyId) =
        buildGroupInviteRequest(party).let { request ->
            val options = newWsPolicyC()
            val firstHeader = StringLookup.get(55301)
            val headerValue = StringLookup.get(55302)
            if (request.headers[firstHeader].isNullOrEmpty()) request.headers[firstHeader] = headerValue
            val secondHeader = StringLookup.get(55303)
            if (request.headers[secondHeader].isNullOrEmpty()) request.headers[secondHeader] = headerValue
            SharedState.repository?.query(request, options)
                ?: throw IllegalStateException(StringLookup.get(55304))
        }

    /**
     * Posts the SecurityAnswer to getPathFeed; reached through loginFlow and loginStream.
     */
    private fun buildLoginRequest(answer: SecurityAnswer): HttpRequest =
        HttpRequest(
            method = HttpMethod.POST,
            path = SharedState.key + Endpoints.getPathFeed(),
            headers = mutableMapOf(),
            queryParameters = mutableMapOf(),
            name = StringLookup.get(55305),
            body = answer,
            serializer = SecurityAnswerJsonEncoder::encode
        )

    /**
     * Posts the IncomeSource to getPathSessions; reached through logoutFlow and logoutStream.
     */
    private fun buildLogoutRequest(income: IncomeSource): HttpRequest =
        HttpRequest(
            method = HttpMethod.POST,
            path = SharedState.key + Endpoints.getPathSessions(),
            headers = mutableMapOf(),
            queryParameters = mutableMapOf(),
            name = StringLookup.get(55306),
            body = income,
            serializer = JsonEncodeIncomeSource
        )

    /**
     * POST with no body. The id travels as the only value of a single query parameter, not in the
     * path, and goes to getPathCalendar.
     */
    private fun buildTagRequest(id: String): HttpRequest =
        HttpRequest(
            method = HttpMethod.POST,
            path = SharedState.key + Endpoints.getPathCalendar(),
            headers = mutableMapOf(),
            queryParameters = mutableMapOf(StringLookup.get(55307) to listOf(id.toString())),
            name = StringLookup.get(55308),
            body = null,
            serializer = { it }
        )

    /**
     * Every option factory reads the body as a [TaskFlow] (exportStream's as a [Message3]). Each
     * call builds a fresh instance, so nothing set on one request's options carries over to
     * another. Requests therefore differ only in method, path, body and token.
     */
    private fun newPolicyLoginA(): RequestOptions =
        RequestOptions(false) { TaskFlowJsonDecoder.decode(it) }

    private fun newPolicyLogoutA(): RequestOptions =
        RequestOptions(false) { TaskFlowJsonDecoder.decode(it) }

    private fun newPolicyTagA(): RequestOptions =
        RequestOptions(false) { TaskFlowJsonDecoder.decode(it) }

    /**
     * Sends buildLoginRequest with the two default headers; throws at call time when no repository
     * is set.
     */
    private fun loginFlow(answer: SecurityAnswer) =
        buildLoginRequest(answer).let { request ->
            val options = newPolicyLoginA()
            val firstHeader = StringLookup.get(55309)
            val headerValue = StringLookup.get(55310)
            if (request.headers[firstHeader].isNullOrEmpty()) request.headers[firstHeader] = headerValue
            val secondHeader = StringLookup.get(55311)
            if (request.headers[secondHeader].isNullOrEmpty()) request.headers[secondHeader] = headerValue
            SharedState.repository?.query(request, options)
                ?: throw IllegalStateException(StringLookup.get(55312))
        }

    /**
     * Sends buildLogoutRequest with the two default headers; throws at call time when no
     * repository is set.
     */
    private fun logoutFlow(income: IncomeSource) =
        buildLogoutRequest(income).let { request ->
            val options = newPolicyLogoutA()
            val firstHeader = StringLookup.get(55313)
            val headerValue = StringLookup.get(55314)
            if (request.headers[firstHeader].isNullOrEmpty()) request.headers[firstHeader] = headerValue
            val secondHeader = StringLookup.get(55315)
            if (request.headers[secondHeader].isNullOrEmpty()) request.headers[secondHeader] = headerValue
            SharedState.repository?.query(request, options)
                ?: throw IllegalStateException(StringLookup.get(55316))
        }

    /**
     * Sends buildTagRequest with the two default headers; the query parameter set by the builder
     * is left as it is.
     */
    private fun tagFlow(id: String) =
        buildTagRequest(id).let { request ->
            val options = newPolicyTagA()
            val firstHeader = StringLookup.get(55317)
            val headerValue = StringLookup.get(55318)
            if (request.headers[firstHeader].isNullOrEmpty()) request.headers[firstHeader] = headerValue
            val secondHeader = StringLookup.get(55319)
            if (request.headers[secondHeader].isNullOrEmpty()) request.headers[secondHeader] = headerValue
            SharedState.repository?.query(request, options)
                ?: throw IllegalStateException(StringLookup.get(55320))
        }

    // ===== PUBLIC API =====

fun loginStream(answer: SecurityAnswer) =
    loginFlow(answer).map { response ->
        when (response.responseType) {
            // Only Success becomes a success Result, and that Result carries the whole response.
            // flowOn below moves the repository flow and this mapping onto Dispatchers.IO, while
            // the collector keeps its own context. The when has no else branch, so a new
            // ResponseType value stops this from compiling until it is placed in one of the two
            // branches.
            ResponseType.Success -> Result.success(response)
            // These four types become a failure with an IllegalStateException that has no message.
            // The status and body of a failed response do not reach the caller, so callers cannot
            // tell a client error from a server error here.
            ResponseType.Informational, ResponseType.Redirection,
            ResponseType.ClientError, ResponseType.ServerError -> Result.failure(IllegalStateException())
        }
    }.flowOn(Dispatchers.IO).taskFlows()

/**
 * Wraps logoutFlow; Result mapping and dispatcher as in loginStream.
 */
fun logoutStream(income: IncomeSource) =
    logoutFlow(income).map { response ->
        when (response.responseType) {
            ResponseType.Success -> Result.success(response)
            ResponseType.Informational, ResponseType.Redirection,
            ResponseType.ClientError, ResponseType.ServerError -> Result.failure(IllegalStateException())
        }
    }.flowOn(Dispatchers.IO).taskFlows()

/**
 * Wraps tagFlow; Result mapping and dispatcher as in loginStream.
 */
fun tagStream(id: String) =
    tagFlow(id).map { response ->
        when (response.responseType) {
            ResponseType.Success -> Result.success(response)
            ResponseType.Informational, ResponseType.Redirection,
            ResponseType.ClientError, ResponseType.ServerError -> Result.failure(IllegalStateException())
        }
    }.flowOn(Dispatchers.IO).taskFlows()

    /**
     * POST with no body to getPathUpload.
     */
    private fun buildRegisterRequest(): HttpRequest =
        HttpRequest(
            method = HttpMethod.POST,
            path = SharedState.key + Endpoints.getPathUpload(),
            headers = mutableMapOf(),
            queryParameters = mutableMapOf(),
            name = StringLookup.get(55321),
            body = null,
            serializer = { it }
        )

    /**
     * Posts the PinCode to getPathBackup.
     */
    private fun buildSettingsRequest(pin: PinCode): HttpRequest =
        HttpRequest(
            method = HttpMethod.POST,
            path = SharedState.key + Endpoints.getPathBackup(),
            headers = mutableMapOf(),
            queryParameters = mutableMapOf(),
            name = StringLookup.get(55322),
            body = pin,
            serializer = JsonEncodePinCode
        )

    /**
     * POST with no body to getPathReminders.
     */
    private fun buildInviteRequest(): HttpRequest =
        HttpRequest(
            method = HttpMethod.POST,
            path = SharedState.key + Endpoints.getPathReminders(),
            headers = mutableMapOf(),
            queryParameters = mutableMapOf(),
            name = StringLookup.get(55323),
            body = null,
            serializer = { it }
        )

    private fun newPolicyRegisterA(): RequestOptions =
        RequestOptions(false) { TaskFlowJsonDecoder.decode(it) }

    private fun newPolicySettingsA(): RequestOptions =
        RequestOptions(false) { TaskFlowJsonDecoder.decode(it) }

    private fun newPolicyInviteA(): RequestOptions =
        RequestOptions(false) { TaskFlowJsonDecoder.decode(it) }

    /**
     * Sends buildRegisterRequest with the two default headers; throws at call time when no
     * repository is set.
     */
    private fun registerFlow() =
        buildRegisterRequest().let { request ->
            val options = newPolicyRegisterA()
            val firstHeader = StringLookup.get(55324)
            val headerValue = StringLookup.get(55325)
            if (request.headers[firstHeader].isNullOrEmpty()) request.headers[firstHeader] = headerValue
            val secondHeader = StringLookup.get(55326)
            if (request.headers[secondHeader].isNullOrEmpty()) request.headers[secondHeader] = headerValue
            SharedState.repository?.query(request, options)
                ?: throw IllegalStateException(StringLookup.get(55327))
        }

    /**
     * Sends buildSettingsRequest with the two default headers; throws at call time when no
     * repository is set.
     */
    private fun settingsFlow(pin: PinCode) =
        buildSettingsRequest(pin).let { request ->
            val options = newPolicySettingsA()
            val firstHeader = StringLookup.get(55328)
            val headerValue = StringLookup.get(55329)
            if (request.headers[firstHeader].isNullOrEmpty()) request.headers[firstHeader] = headerValue
            val secondHeader = StringLookup.get(55330)
            if (request.headers[secondHeader].isNullOrEmpty()) request.headers[secondHeader] = headerValue
            SharedState.repository?.query(request, options)
                ?: throw IllegalStateException(StringLookup.get(55331))
        }

    /**
     * Sends buildInviteRequest with the two default headers; throws at call time when no
     * repository is set.
     */
    private fun inviteFlow() =
        buildInviteRequest().let { request ->
            val options = newPolicyInviteA()
            val firstHeader = StringLookup.get(55332)
            val headerValue = StringLookup.get(55333)
            if (request.headers[firstHeader].isNullOrEmpty()) request.headers[firstHeader] = headerValue
            val secondHeader = StringLookup.get(55334)
            if (request.headers[secondHeader].isNullOrEmpty()) request.headers[secondHeader] = headerValue
            SharedState.repository?.query(request, options)
                ?: throw IllegalStateException(StringLookup.get(55335))
        }

/**
 * Wraps registerFlow; Result mapping and dispatcher as in loginStream.
 */
fun registerStream() =
    registerFlow().map { response ->
        when (response.responseType) {
            ResponseType.Success -> Result.success(response)
            ResponseType.Informational, ResponseType.Redirection,
            ResponseType.ClientError, ResponseType.ServerError -> Result.failure(IllegalStateException())
        }
    }.flowOn(Dispatchers.IO).taskFlows()

/**
 * Wraps settingsFlow; Result mapping and dispatcher as in loginStream.
 */
fun settingsStream(pin: PinCode) =
    settingsFlow(pin).map { response ->
        when (response.responseType) {
            ResponseType.Success -> Result.success(response)
            ResponseType.Informational, ResponseType.Redirection,
            ResponseType.ClientError, ResponseType.ServerError -> Result.failure(IllegalStateException())
        }
    }.flowOn(Dispatchers.IO).taskFlows()

/**
 * Wraps inviteFlow; Result mapping and dispatcher as in loginStream.
 */
fun inviteStream() =
    inviteFlow().map { response ->
        when (response.responseType) {
            ResponseType.Success -> Result.success(response)
            ResponseType.Informational, ResponseType.Redirection,
            ResponseType.ClientError, ResponseType.ServerError -> Result.failure(IllegalStateException())
        }
    }.flowOn(Dispatchers.IO).taskFlows()

    /**
     * Posts the AccountHolderDetails to getPathDownload.
     */
    private fun buildProfileRequest(account: AccountHolderDetails): HttpRequest =
        HttpRequest(
            method = HttpMethod.POST,
            path = SharedState.key + Endpoints.getPathDownload(),
            headers = mutableMapOf(),
            queryParameters = mutableMapOf(),
            name = StringLookup.get(55336),
            body = account,
            serializer = RequestEncoder
        )

    /**
     * POST with no body to getPathRestore.
     */
    private fun buildSessionsRequest(): HttpRequest =
        HttpRequest(
            method = HttpMethod.POST,
            path = SharedState.key + Endpoints.getPathRestore(),
            headers = mutableMapOf(),
            queryParameters = mutableMapOf(),
            name = StringLookup.get(55337),
            body = null,
            serializer = { it }
        )

    /**
     * Posts the AccessCode to getPathPayments. buildChannelsRequest takes the same body type but
     * sends it to a different path.
     */
    private fun buildMediaRequest(access: AccessCode): HttpRequest =
        HttpRequest(
            method = HttpMethod.POST,
            path = SharedState.key + Endpoints.getPathPayments(),
            headers = mutableMapOf(),
            queryParameters = mutableMapOf(),
            name = StringLookup.get(55338),
            body = access,
            serializer = ModelToJson::encode
        )

    private fun newPolicyProfileA(): RequestOptions =
        RequestOptions(false) { TaskFlowJsonDecoder.decode(it) }

    private fun newPolicySessionsA(): RequestOptions =
        RequestOptions(false) { TaskFlowJsonDecoder.decode(it) }

    private fun newPolicyMediaA(): RequestOptions =
        RequestOptions(false) { TaskFlowJsonDecoder.decode(it) }

    /**
     * Sends buildProfileRequest with the two default headers; throws at call time when no
     * repository is set.
     */
    private fun profileFlow(account: AccountHolderDetails) =
        buildProfileRequest(account).let { request ->
            val options = newPolicyProfileA()
            val firstHeader = StringLookup.get(55339)
            val headerValue = StringLookup.get(55340)
            if (request.headers[firstHeader].isNullOrEmpty()) request.headers[firstHeader] = headerValue
            val secondHeader = StringLookup.get(55341)
            if (request.headers[secondHeader].isNullOrEmpty()) request.headers[secondHeader] = headerValue
            SharedState.repository?.query(request, options)
                ?: throw IllegalStateException(StringLookup.get(55342))
        }

    /**
     * Sends buildSessionsRequest with the two default headers; throws at call time when no
     * repository is set.
     */
    private fun sessionsFlow() =
        buildSessionsRequest().let { request ->
            val options = newPolicySessionsA()
            val firstHeader = StringLookup.get(55343)
            val headerValue = StringLookup.get(55344)
            if (request.headers[firstHeader].isNullOrEmpty()) request.headers[firstHeader] = headerValue
            val secondHeader = StringLookup.get(55345)
            if (request.headers[secondHeader].isNullOrEmpty()) request.headers[secondHeader] = headerValue
            SharedState.repository?.query(request, options)
                ?: throw IllegalStateException(StringLookup.get(55346))
        }

    /**
     * Sends buildMediaRequest with the two default headers; throws at call time when no repository
     * is set.
     */
    private fun mediaFlow(access: AccessCode) =
        buildMediaRequest(access).let { request ->
            val options = newPolicyMediaA()
            val firstHeader = StringLookup.get(55347)
            val headerValue = StringLookup.get(55348)
            if (request.headers[firstHeader].isNullOrEmpty()) request.headers[firstHeader] = headerValue
            val secondHeader = StringLookup.get(55349)
            if (request.headers[secondHeader].isNullOrEmpty()) request.headers[secondHeader] = headerValue
            SharedState.repository?.query(request, options)
                ?: throw IllegalStateException(StringLookup.get(55350))
        }

/**
 * Wraps profileFlow; Result mapping and dispatcher as in loginStream.
 */
fun profileStream(account: AccountHolderDetails) =
    profileFlow(account).map { response ->
        when (response.responseType) {
            ResponseType.Success -> Result.success(response)
            ResponseType.Informational, ResponseType.Redirection,
            ResponseType.ClientError, ResponseType.ServerError -> Result.failure(IllegalStateException())
        }
    }.flowOn(Dispatchers.IO).taskFlows()

/**
 * Wraps sessionsFlow; Result mapping and dispatcher as in loginStream.
 */
fun sessionsStream() =
    sessionsFlow().map { response ->
        when (response.responseType) {
            ResponseType.Success -> Result.success(response)
            ResponseType.Informational, ResponseType.Redirection,
            ResponseType.ClientError, ResponseType.ServerError -> Result.failure(IllegalStateException())
        }
    }.flowOn(Dispatchers.IO).taskFlows()

/**
 * Wraps mediaFlow; Result mapping and dispatcher as in loginStream.
 */
fun mediaStream(access: AccessCode) =
    mediaFlow(access).map { response ->
        when (response.responseType) {
            ResponseType.Success -> Result.success(response)
            ResponseType.Informational, ResponseType.Redirection,
            ResponseType.ClientError, ResponseType.ServerError -> Result.failure(IllegalStateException())
        }
    }.flowOn(Dispatchers.IO).taskFlows()

    /**
     * Posts the CountryList to getPathSync.
     */
    private fun buildSearchRequest(countries: CountryList): HttpRequest =
        HttpRequest(
            method = HttpMethod.POST,
            path = SharedState.key + Endpoints.getPathSync(),
            headers = mutableMapOf(),
            queryParameters = mutableMapOf(),
            name = StringLookup.get(55351),
            body = countries,
            serializer = CountryListRequestEncoder
        )

    /**
     * POST with no body to getPathExport.
     */
    private fun buildBackupRequest(): HttpRequest =
        HttpRequest(
            method = HttpMethod.POST,
            path = SharedState.key + Endpoints.getPathExport(),
            headers = mutableMapOf(),
            queryParameters = mutableMapOf(),
            name = StringLookup.get(55352),
            body = null,
            serializer = { it }
        )

    private fun newPolicySearchA(): RequestOptions =
        RequestOptions(false) { TaskFlowJsonDecoder.decode(it) }

    private fun newPolicyBackupA(): RequestOptions =
        RequestOptions(false) { TaskFlowJsonDecoder.decode(it) }

    /**
     * Sends buildSearchRequest with the two default headers; throws at call time when no
     * repository is set.
     */
    private fun searchFlow(countries: CountryList) =
        buildSearchRequest(countries).let { request ->
            val options = newPolicySearchA()
            val firstHeader = StringLookup.get(55353)
            val headerValue = StringLookup.get(55354)
            if (request.headers[firstHeader].isNullOrEmpty()) request.headers[firstHeader] = headerValue
            val secondHeader = StringLookup.get(55355)
            if (request.headers[secondHeader].isNullOrEmpty()) request.headers[secondHeader] = headerValue
            SharedState.repository?.query(request, options)
                ?: throw IllegalStateException(StringLookup.get(55356))
        }

    /**
     * Sends buildBackupRequest with the two default headers; throws at call time when no
     * repository is set.
     */
    private fun backupFlow() =
        buildBackupRequest().let { request ->
            val options = newPolicyBackupA()
            val firstHeader = StringLookup.get(55357)
            val headerValue = StringLookup.get(55358)
            if (request.headers[firstHeader].isNullOrEmpty()) request.headers[firstHeader] = headerValue
            val secondHeader = StringLookup.get(55359)
            if (request.headers[secondHeader].isNullOrEmpty()) request.headers[secondHeader] = headerValue
            SharedState.repository?.query(request, options)
                ?: throw IllegalStateException(StringLookup.get(55360))
        }

/**
 * Wraps searchFlow; Result mapping and dispatcher as in loginStream.
 */
fun searchStream(countries: CountryList) =
    searchFlow(countries).map { response ->
        when (response.responseType) {
            ResponseType.Success -> Result.success(response)
            ResponseType.Informational, ResponseType.Redirection,
            ResponseType.ClientError, ResponseType.ServerError -> Result.failure(IllegalStateException())
        }
    }.flowOn(Dispatchers.IO).taskFlows()

/**
 * Wraps backupFlow; Result mapping and dispatcher as in loginStream.
 */
fun backupStream() =
    backupFlow().map { response ->
        when (response.responseType) {
            ResponseType.Success -> Result.success(response)
            ResponseType.Informational, ResponseType.Redirection,
            ResponseType.ClientError, ResponseType.ServerError -> Result.failure(IllegalStateException())
        }
    }.flowOn(Dispatchers.IO).taskFlows()

    /**
     * Posts the Motivations to getPathStatus.
     */
    private fun buildFeedRequest(motivations: Motivations): HttpRequest =
        HttpRequest(
            method = HttpMethod.POST,
            path = SharedState.key + Endpoints.getPathStatus(),
            headers = mutableMapOf(),
            queryParameters = mutableMapOf(),
            name = StringLookup.get(55361),
            body = motivations,
            serializer = MotivationsRequestEncoder
        )

    /**
     * Posts the UserProfile to getPathImport.
     */
    private fun buildExportRequest(profile: UserProfile): HttpRequest =
        HttpRequest(
            method = HttpMethod.POST,
            path = SharedState.key + Endpoints.getPathImport(),
            headers = mutableMapOf(),
            queryParameters = mutableMapOf(),
            name = StringLookup.get(55362),
            body = profile,
            serializer = UserProfileJsonEncoder::encode
        )

    private fun newPolicyFeedA(): RequestOptions =
        RequestOptions(false) { TaskFlowJsonDecoder.decode(it) }

    private fun newPolicyExportA(): RequestOptions =
        RequestOptions(false) { Message3JsonDecoder.decode(it) }

    /**
     * Sends buildFeedRequest with the two default headers; throws at call time when no repository
     * is set.
     */
    private fun feedFlow(motivations: Motivations) =
        buildFeedRequest(motivations).let { request ->
            val options = newPolicyFeedA()
            val firstHeader = StringLookup.get(55363)
            val headerValue = StringLookup.get(55364)
            if (request.headers[firstHeader].isNullOrEmpty()) request.headers[firstHeader] = headerValue
            val secondHeader = StringLookup.get(55365)
            if (request.headers[secondHeader].isNullOrEmpty()) request.headers[secondHeader] = headerValue
            SharedState.repository?.query(request, options)
                ?: throw IllegalStateException(StringLookup.get(55366))
        }

    /**
     * Sends buildExportRequest with the two default headers; throws at call time when no
     * repository is set.
     */
    private fun exportFlow(profile: UserProfile) =
        buildExportRequest(profile).let { request ->
            val options = newPolicyExportA()
            val firstHeader = StringLookup.get(55367)
            val headerValue = StringLookup.get(55368)
            if (request.headers[firstHeader].isNullOrEmpty()) request.headers[firstHeader] = headerValue
            val secondHeader = StringLookup.get(55369)
            if (request.headers[secondHeader].isNullOrEmpty()) request.headers[secondHeader] = headerValue
            SharedState.repository?.query(request, options)
                ?: throw IllegalStateException(StringLookup.get(55370))
        }

/**
 * Wraps feedFlow; Result mapping and dispatcher as in loginStream.
 */
fun feedStream(motivations: Motivations) =
    feedFlow(motivations).map { response ->
        when (response.responseType) {
            ResponseType.Success -> Result.success(response)
            ResponseType.Informational, ResponseType.Redirection,
            ResponseType.ClientError, ResponseType.ServerError -> Result.failure(IllegalStateException())
        }
    }.flowOn(Dispatchers.IO).taskFlows()

/**
 * Wraps exportFlow; Result mapping and dispatcher as in loginStream.
 */
fun exportStream(profile: UserProfile) =
    exportFlow(profile).map { response ->
        when (response.responseType) {
            ResponseType.Success -> Result.success(response)
            ResponseType.Informational, ResponseType.Redirection,
            ResponseType.ClientError, ResponseType.ServerError -> Result.failure(IllegalStateException())
        }
    }.flowOn(Dispatchers.IO).messages()

    /**
     * Posts the FrequencyAmount to getPathComments.
     */
    private fun buildUploadRequest(frequency: FrequencyAmount): HttpRequest =
        HttpRequest(
            method = HttpMethod.POST,
            path = SharedState.key + Endpoints.getPathComments(),
            headers = mutableMapOf(),
            queryParameters = mutableMapOf(),
            name = StringLookup.get(55371),
            body = frequency,
            serializer = RequestToJson::encode
        )

    /**
     * POST with no body. The id goes into the path through Endpoints.pathWithId, so this URL
     * changes with every id; nothing is added to the query.
     */
    private fun buildDownloadRequest(id: String): HttpRequest =
        HttpRequest(
            method = HttpMethod.POST,
            path = SharedState.key + Endpoints.pathWithId(id),
            headers = mutableMapOf(),
            queryParameters = mutableMapOf(),
            name = StringLookup.get(55372),
            body = null,
            serializer = { it }
        )

    private fun newPolicyUploadA(): RequestOptions =
        RequestOptions(false) { TaskFlowJsonDecoder.decode(it) }

    private fun newPolicyDownloadA(): RequestOptions =
        RequestOptions(false) { TaskFlowJsonDecoder.decode(it) }

    /**
     * Sends buildUploadRequest with the two default headers; throws at call time when no
     * repository is set.
     */
    private fun uploadFlow(frequency: FrequencyAmount) =
        buildUploadRequest(frequency).let { request ->
            val options = newPolicyUploadA()
            val firstHeader = StringLookup.get(55373)
            val headerValue = StringLookup.get(55374)
            if (request.headers[firstHeader].isNullOrEmpty()) request.headers[firstHeader] = headerValue
            val secondHeader = StringLookup.get(55375)
            if (request.headers[secondHeader].isNullOrEmpty()) request.headers[secondHeader] = headerValue
            SharedState.repository?.query(request, options)
                ?: throw IllegalStateException(StringLookup.get(55376))
        }

    /**
     * Sends buildDownloadRequest with the two default headers; throws at call time when no
     * repository is set.
     */
    private fun downloadFlow(id: String) =
        buildDownloadRequest(id).let { request ->
            val options = newPolicyDownloadA()
            val firstHeader = StringLookup.get(55377)
            val headerValue = StringLookup.get(55378)
            if (request.headers[firstHeader].isNullOrEmpty()) request.headers[firstHeader] = headerValue
            val secondHeader = StringLookup.get(55379)
            if (request.headers[secondHeader].isNullOrEmpty()) request.headers[secondHeader] = headerValue
            SharedState.repository?.query(request, options)
                ?: throw IllegalStateException(StringLookup.get(55380))
        }

/**
 * Wraps uploadFlow; Result mapping and dispatcher as in loginStream.
 */
fun uploadStream(frequency: FrequencyAmount) =
    uploadFlow(frequency).map { response ->
        when (response.responseType) {
            ResponseType.Success -> Result.success(response)
            ResponseType.Informational, ResponseType.Redirection,
            ResponseType.ClientError, ResponseType.ServerError -> Result.failure(IllegalStateException())
        }
    }.flowOn(Dispatchers.IO).taskFlows()

/**
 * Wraps downloadFlow; Result mapping and dispatcher as in loginStream.
 */
fun downloadStream(id: String) =
    downloadFlow(id).map { response ->
        when (response.responseType) {
            ResponseType.Success -> Result.success(response)
            ResponseType.Informational, ResponseType.Redirection,
            ResponseType.ClientError, ResponseType.ServerError -> Result.failure(IllegalStateException())
        }
    }.flowOn(Dispatchers.IO).taskFlows()

    /**
     * One of only two GET requests in this client, with no body, sent to getInstance.
     */
    private fun buildStatusRequest(): HttpRequest =
        HttpRequest(
            method = HttpMethod.GET,
            path = SharedState.key + Endpoints.getInstance(),
            headers = mutableMapOf(),
            queryParameters = mutableMapOf(),
            name = StringLookup.get(55381),
            body = null,
            serializer = { it }
        )

    /**
     * POST with no body to getPathArchive.
     */
    private fun buildRestoreRequest(): HttpRequest =
        HttpRequest(
            method = HttpMethod.POST,
            path = SharedState.key + Endpoints.getPathArchive(),
            headers = mutableMapOf(),
            queryParameters = mutableMapOf(),
            name = StringLookup.get(55382),
            body = null,
            serializer = { it }
        )

    private fun newPolicyStatusA(): RequestOptions =
        RequestOptions(false) { TaskFlowJsonDecoder.decode(it) }

    /**
     * Posts the CountryRoute to getPathFollow.
     */
    private fun buildCommentsRequest(route: CountryRoute): HttpRequest =
        HttpRequest(
            method = HttpMethod.POST,
            path = SharedState.key + Endpoints.getPathFollow(),
            headers = mutableMapOf(),
            queryParameters = mutableMapOf(),
            name = StringLookup.get(55383),
            body = route,
            serializer = CountryRouteEncoder::encode
        )

    private fun newPolicyRestoreA(): RequestOptions =
        RequestOptions(false) { TaskFlowJsonDecoder.decode(it) }

    /**
     * Sends buildStatusRequest with the two default headers; throws at call time when no
     * repository is set.
     */
    private fun statusFlow() =
        buildStatusRequest().let { request ->
            val options = newPolicyStatusA()
            val firstHeader = StringLookup.get(55384)
            val headerValue = StringLookup.get(55385)
            if (request.headers[firstHeader].isNullOrEmpty()) request.headers[firstHeader] = headerValue
            val secondHeader = StringLookup.get(55386)
            if (request.headers[secondHeader].isNullOrEmpty()) request.headers[secondHeader] = headerValue
            SharedState.repository?.query(request, options)
                ?: throw IllegalStateException(StringLookup.get(55387))
        }

    private fun newPolicyCommentsA(): RequestOptions =
        RequestOptions(false) { TaskFlowJsonDecoder.decode(it) }

    /**
     * Sends buildRestoreRequest with the two default headers; throws at call time when no
     * repository is set.
     */
    private fun restoreFlow() =
        buildRestoreRequest().let { request ->
            val options = newPolicyRestoreA()
            val firstHeader = StringLookup.get(55388)
            val headerValue = StringLookup.get(55389)
            if (request.headers[firstHeader].isNullOrEmpty()) request.headers[firstHeader] = headerValue
            val secondHeader = StringLookup.get(55390)
            if (request.headers[secondHeader].isNullOrEmpty()) request.headers[secondHeader] = headerValue
            SharedState.repository?.query(request, options)
                ?: throw IllegalStateException(StringLookup.get(55391))
        }

    /**
     * Sends buildCommentsRequest with the two default headers; throws at call time when no
     * repository is set.
     */
    private fun commentsFlow(route: CountryRoute) =
        buildCommentsRequest(route).let { request ->
            val options = newPolicyCommentsA()
            val firstHeader = StringLookup.get(55392)
            val headerValue = StringLookup.get(55393)
            if (request.headers[firstHeader].isNullOrEmpty()) request.headers[firstHeader] = headerValue
            val secondHeader = StringLookup.get(55394)
            if (request.headers[secondHeader].isNullOrEmpty()) request.headers[secondHeader] = headerValue
            SharedState.repository?.query(request, options)
                ?: throw IllegalStateException(StringLookup.get(55395))
        }

/**
 * Wraps statusFlow; Result mapping and dispatcher as in loginStream.
 */
fun statusStream() =
    statusFlow().map { response ->
        when (response.responseType) {
            ResponseType.Success -> Result.success(response)
            ResponseType.Informational, ResponseType.Redirection,
            ResponseType.ClientError, ResponseType.ServerError -> Result.failure(IllegalStateException())
        }
    }.flowOn(Dispatchers.IO).taskFlows()

/**
 * Wraps restoreFlow; Result mapping and dispatcher as in loginStream.
 */
fun restoreStream() =
    restoreFlow().map { response ->
        when (response.responseType) {
            ResponseType.Success -> Result.success(response)
            ResponseType.Informational, ResponseType.Redirection,
            ResponseType.ClientError, ResponseType.ServerError -> Result.failure(IllegalStateException())
        }
    }.flowOn(Dispatchers.IO).taskFlows()

/**
 * Wraps commentsFlow; Result mapping and dispatcher as in loginStream.
 */
fun commentsStream(route: CountryRoute) =
    commentsFlow(route).map { response ->
        when (response.responseType) {
            ResponseType.Success -> Result.success(response)
            ResponseType.Informational, ResponseType.Redirection,
            ResponseType.ClientError, ResponseType.ServerError -> Result.failure(IllegalStateException())
        }
    }.flowOn(Dispatchers.IO).taskFlows()

    /**
     * The second GET request, with no body, sent to getPathLogin.
     */
    private fun buildLikesRequest(): HttpRequest =
        HttpRequest(
            method = HttpMethod.GET,
            path = SharedState.key + Endpoints.getPathLogin(),
            headers = mutableMapOf(),
            queryParameters = mutableMapOf(),
            name = StringLookup.get(55396),
            body = null,
            serializer = { it }
        )

    /**
     * Posts the BooleanFlag to getPathLikes.
     */
    private fun buildFollowRequest(flag: BooleanFlag): HttpRequest =
        HttpRequest(
            method = HttpMethod.POST,
            path = SharedState.key + Endpoints.getPathLikes(),
            headers = mutableMapOf(),
            queryParameters = mutableMapOf(),
            name = StringLookup.get(55397),
            body = flag,
            serializer = JsonPayloadEncoder::encode
        )

    /**
     * Posts the TaxResidencyForm to getPathMedia.
     */
    private fun buildExportMediaRequest(form: TaxResidencyForm): HttpRequest =
        HttpRequest(
            method = HttpMethod.POST,
            path = SharedState.key + Endpoints.getPathMedia(),
            headers = mutableMapOf(),
            queryParameters = mutableMapOf(),
            name = StringLookup.get(55398),
            body = form,
            serializer = TaxResidencyFormRequestEncoder
        )

    private fun newPolicyLikesA(): RequestOptions =
        RequestOptions(false) { TaskFlowJsonDecoder.decode(it) }

    private fun newPolicyFollowA(): RequestOptions =
        RequestOptions(false) { TaskFlowJsonDecoder.decode(it) }

    private fun newPolicyExportMediaA(): RequestOptions =
        RequestOptions(false) { TaskFlowJsonDecoder.decode(it) }

    /**
     * Sends buildLikesRequest with the two default headers; throws at call time when no repository
     * is set.
     */
    private fun likesFlow() =
        buildLikesRequest().let { request ->
            val options = newPolicyLikesA()
            val firstHeader = StringLookup.get(55399)
            val headerValue = StringLookup.get(55400)
            if (request.headers[firstHeader].isNullOrEmpty()) request.headers[firstHeader] = headerValue
            val secondHeader = StringLookup.get(55401)
            if (request.headers[secondHeader].isNullOrEmpty()) request.headers[secondHeader] = headerValue
            SharedState.repository?.query(request, options)
                ?: throw IllegalStateException(StringLookup.get(55402))
        }

    /**
     * Sends buildFollowRequest with the two default headers; throws at call time when no
     * repository is set.
     */
    private fun followFlow(flag: BooleanFlag) =
        buildFollowRequest(flag).let { request ->
            val options = newPolicyFollowA()
            val firstHeader = StringLookup.get(55403)
            val headerValue = StringLookup.get(55404)
            if (request.headers[firstHeader].isNullOrEmpty()) request.headers[firstHeader] = headerValue
            val secondHeader = StringLookup.get(55405)
            if (request.headers[secondHeader].isNullOrEmpty()) request.headers[secondHeader] = headerValue
            SharedState.repository?.query(request, options)
                ?: throw IllegalStateException(StringLookup.get(55406))
        }

    /**
     * Sends buildExportMediaRequest with the two default headers; throws at call time when no
     * repository is set.
     */
    private fun exportMediaFlow(form: TaxResidencyForm) =
        buildExportMediaRequest(form).let { request ->
            val options = newPolicyExportMediaA()
            val firstHeader = StringLookup.get(55407)
            val headerValue = StringLookup.get(55408)
            if (request.headers[firstHeader].isNullOrEmpty()) request.headers[firstHeader] = headerValue
            val secondHeader = StringLookup.get(55409)
            if (request.headers[secondHeader].isNullOrEmpty()) request.headers[secondHeader] = headerValue
            SharedState.repository?.query(request, options)
                ?: throw IllegalStateException(StringLookup.get(55410))
        }

/**
 * Wraps likesFlow; Result mapping and dispatcher as in loginStream.
 */
fun likesStream() =
    likesFlow().map { response ->
        when (response.responseType) {
            ResponseType.Success -> Result.success(response)
            ResponseType.Informational, ResponseType.Redirection,
            ResponseType.ClientError, ResponseType.ServerError -> Result.failure(IllegalStateException())
        }
    }.flowOn(Dispatchers.IO).taskFlows()

/**
 * Wraps followFlow; Result mapping and dispatcher as in loginStream.
 */
fun followStream(flag: BooleanFlag) =
    followFlow(flag).map { response ->
        when (response.responseType) {
            ResponseType.Success -> Result.success(response)
            ResponseType.Informational, ResponseType.Redirection,
            ResponseType.ClientError, ResponseType.ServerError -> Result.failure(IllegalStateException())
        }
    }.flowOn(Dispatchers.IO).taskFlows()

/**
 * Wraps exportMediaFlow; Result mapping and dispatcher as in loginStream.
 */
fun exportMediaStream(form: TaxResidencyForm) =
    exportMediaFlow(form).map { response ->
        when (response.responseType) {
            ResponseType.Success -> Result.success(response)
            ResponseType.Informational, ResponseType.Redirection,
            ResponseType.ClientError, ResponseType.ServerError -> Result.failure(IllegalStateException())
        }
    }.flowOn(Dispatchers.IO).taskFlows()

    /**
     * Posts the PersonRecord to getPathLogout.
     */
    private fun buildBlockRequest(person: PersonRecord): HttpRequest =
        HttpRequest(
            method = HttpMethod.POST,
            path = SharedState.key + Endpoints.getPathLogout(),
            headers = mutableMapOf(),
            queryParameters = mutableMapOf(),
            name = StringLookup.get(55411),
            body = person,
            serializer = I9Encoder
        )

    /**
     * Posts the ConsentSettings to getPathTags.
     */
    private fun buildArchiveRequest(consent: ConsentSettings): HttpRequest =
        HttpRequest(
            method = HttpMethod.POST,
            path = SharedState.key + Endpoints.getPathTags(),
            headers = mutableMapOf(),
            queryParameters = mutableMapOf(),
            name = StringLookup.get(55412),
            body = consent,
            serializer = ConsentSettingsRequestEncoder
        )

    private fun newPolicyBlockA(): RequestOptions =
        RequestOptions(false) { TaskFlowJsonDecoder.decode(it) }

    /**
     * Posts the SourcedAmount to getPathReport.
     */
    private fun buildGroupsRequest(sourced: SourcedAmount): HttpRequest =
        HttpRequest(
            method = HttpMethod.POST,
            path = SharedState.key + Endpoints.getPathReport(),
            headers = mutableMapOf(),
            queryParameters = mutableMapOf(),
            name = StringLookup.get(55413),
            body = sourced,
            serializer = JsonEncoder2::encodeToJson
        )

    private fun newPolicyArchiveA(): RequestOptions =
        RequestOptions(false) { TaskFlowJsonDecoder.decode(it) }

    /**
     * Sends buildBlockRequest with the two default headers; throws at call time when no repository
     * is set.
     */
    private fun blockFlow(person: PersonRecord) =
        buildBlockRequest(person).let { request ->
            val options = newPolicyBlockA()
            val firstHeader = StringLookup.get(55414)
            val headerValue = StringLookup.get(55415)
            if (request.headers[firstHeader].isNullOrEmpty()) request.headers[firstHeader] = headerValue
            val secondHeader = StringLookup.get(55416)
            if (request.headers[secondHeader].isNullOrEmpty()) request.headers[secondHeader] = headerValue
            SharedState.repository?.query(request, options)
                ?: throw IllegalStateException(StringLookup.get(55417))
        }

    private fun newPolicyGroupsA(): RequestOptions =
        RequestOptions(false) { TaskFlowJsonDecoder.decode(it) }

    /**
     * Sends buildArchiveRequest with the two default headers; throws at call time when no
     * repository is set.
     */
    private fun archiveFlow(consent: ConsentSettings) =
        buildArchiveRequest(consent).let { request ->
            val options = newPolicyArchiveA()
            val firstHeader = StringLookup.get(55418)
            val headerValue = StringLookup.get(55419)
            if (request.headers[firstHeader].isNullOrEmpty()) request.headers[firstHeader] = headerValue
            val secondHeader = StringLookup.get(55420)
            if (request.headers[secondHeader].isNullOrEmpty()) request.headers[secondHeader] = headerValue
            SharedState.repository?.query(request, options)
                ?: throw IllegalStateException(StringLookup.get(55421))
        }

    /**
     * Sends buildGroupsRequest with the two default headers; throws at call time when no
     * repository is set.
     */
    private fun groupsFlow(sourced: SourcedAmount) =
        buildGroupsRequest(sourced).let { request ->
            val options = newPolicyGroupsA()
            val firstHeader = StringLookup.get(55422)
            val headerValue = StringLookup.get(55423)
            if (request.headers[firstHeader].isNullOrEmpty()) request.headers[firstHeader] = headerValue
            val secondHeader = StringLookup.get(55424)
            if (request.headers[secondHeader].isNullOrEmpty()) request.headers[secondHeader] = headerValue
            SharedState.repository?.query(request, options)
                ?: throw IllegalStateException(StringLookup.get(55425))
        }

/**
 * Wraps blockFlow; Result mapping and dispatcher as in loginStream.
 */
fun blockStream(person: PersonRecord) =
    blockFlow(person).map { response ->
        when (response.responseType) {
            ResponseType.Success -> Result.success(response)
            ResponseType.Informational, ResponseType.Redirection,
            ResponseType.ClientError, ResponseType.ServerError -> Result.failure(IllegalStateException())
        }
    }.flowOn(Dispatchers.IO).taskFlows()

/**
 * Wraps archiveFlow; Result mapping and dispatcher as in loginStream.
 */
fun archiveStream(consent: ConsentSettings) =
    archiveFlow(consent).map { response ->
        when (response.responseType) {
            ResponseType.Success -> Result.success(response)
            ResponseType.Informational, ResponseType.Redirection,
            ResponseType.ClientError, ResponseType.ServerError -> Result.failure(IllegalStateException())
        }
    }.flowOn(Dispatchers.IO).taskFlows()

/**
 * Wraps groupsFlow; Result mapping and dispatcher as in loginStream.
 */
fun groupsStream(sourced: SourcedAmount) =
    groupsFlow(sourced).map { response ->
        when (response.responseType) {
            ResponseType.Success -> Result.success(response)
            ResponseType.Informational, ResponseType.Redirection,
            ResponseType.ClientError, ResponseType.ServerError -> Result.failure(IllegalStateException())
        }
    }.flowOn(Dispatchers.IO).taskFlows()

    /**
     * Posts the SameAddressFlag to getPathRegister.
     */
    private fun buildReportRequest(sameAddress: SameAddressFlag): HttpRequest =
        HttpRequest(
            method = HttpMethod.POST,
            path = SharedState.key + Endpoints.getPathRegister(),
            headers = mutableMapOf(),
            queryParameters = mutableMapOf(),
            name = StringLookup.get(55426),
            body = sameAddress,
            serializer = JsonEncodeSameAddressFlag
        )

    /**
     * Posts the FlagHolder to getPathBlock.
     */
    private fun buildNotifyRequest(flagHolder: FlagHolder): HttpRequest =
        HttpRequest(
            method = HttpMethod.POST,
            path = SharedState.key + Endpoints.getPathBlock(),
            headers = mutableMapOf(),
            queryParameters = mutableMapOf(),
            name = StringLookup.get(55427),
            body = flagHolder,
            serializer = JsonEncoder3::encodeToJson
        )

    private fun newPolicyReportA(): RequestOptions =
        RequestOptions(false) { TaskFlowJsonDecoder.decode(it) }

    private fun newPolicyNotifyA(): RequestOptions =
        RequestOptions(false) { TaskFlowJsonDecoder.decode(it) }

    /**
     * Sends buildReportRequest with the two default headers; throws at call time when no
     * repository is set.
     */
    private fun reportFlow(sameAddress: SameAddressFlag) =
        buildReportRequest(sameAddress).let { request ->
            val options = newPolicyReportA()
            val firstHeader = StringLookup.get(55429)
            val headerValue = StringLookup.get(55430)
            if (request.headers[firstHeader].isNullOrEmpty()) request.headers[firstHeader] = headerValue
            val secondHeader = StringLookup.get(55431)
            if (request.headers[secondHeader].isNullOrEmpty()) request.headers[secondHeader] = headerValue
            SharedState.repository?.query(request, options)
                ?: throw IllegalStateException(StringLookup.get(55432))
        }

    /**
     * Sends buildNotifyRequest with the two default headers; throws at call time when no
     * repository is set.
     */
    private fun notifyFlow(flagHolder: FlagHolder) =
        buildNotifyRequest(flagHolder).let { request ->
            val options = newPolicyNotifyA()
            val firstHeader = StringLookup.get(55433)
            val headerValue = StringLookup.get(55434)
            if (request.headers[firstHeader].isNullOrEmpty()) request.headers[firstHeader] = headerValue
            val secondHeader = StringLookup.get(55435)
            if (request.headers[secondHeader].isNullOrEmpty()) request.headers[secondHeader] = headerValue
            SharedState.repository?.query(request, options)
                ?: throw IllegalStateException(StringLookup.get(55436))
        }

/**
 * Wraps reportFlow; Result mapping and dispatcher as in loginStream.
 */
fun reportStream(sameAddress: SameAddressFlag) =
    reportFlow(sameAddress).map { response ->
        when (response.responseType) {
            ResponseType.Success -> Result.success(response)
            ResponseType.Informational, ResponseType.Redirection,
            ResponseType.ClientError, ResponseType.ServerError -> Result.failure(IllegalStateException())
        }
    }.flowOn(Dispatchers.IO).taskFlows()

/**
 * Wraps notifyFlow; Result mapping and dispatcher as in loginStream.
 */
fun notifyStream(flagHolder: FlagHolder) =
    notifyFlow(flagHolder).map { response ->
        when (response.responseType) {
            ResponseType.Success -> Result.success(response)
            ResponseType.Informational, ResponseType.Redirection,
            ResponseType.ClientError, ResponseType.ServerError -> Result.failure(IllegalStateException())
        }
    }.flowOn(Dispatchers.IO).taskFlows()

    /**
     * Posts the AccessCode to getPathChannels; it shares the body type with buildMediaRequest but
     * not the path.
     */
    private fun buildChannelsRequest(access: AccessCode): HttpRequest =
        HttpRequest(
            method = HttpMethod.POST,
            path = SharedState.key + Endpoints.getPathChannels(),
            headers = mutableMapOf(),
            queryParameters = mutableMapOf(),
            name = StringLookup.get(55428),
            body = access,
            serializer = ModelJsonEncoder::encode
        )

    private fun newPolicyChannelsA(): RequestOptions =
        RequestOptions(false) { TaskFlowJsonDecoder.decode(it) }

    /**
     * Sends buildChannelsRequest with the two default headers; throws at call time when no
     * repository is set.
     */
    private fun channelsFlow(access: AccessCode) =
        buildChannelsRequest(access).let { request ->
            val options = newPolicyChannelsA()
            val firstHeader = StringLookup.get(55437)
            val headerValue = StringLookup.get(55438)
            if (request.headers[firstHeader].isNullOrEmpty()) request.headers[firstHeader] = headerValue
            val secondHeader = StringLookup.get(55439)
            if (request.headers[secondHeader].isNullOrEmpty()) request.headers[secondHeader] = headerValue
            SharedState.repository?.query(request, options)
                ?: throw IllegalStateException(StringLookup.get(55440))
        }

/**
 * Wraps channelsFlow; Result mapping and dispatcher as in loginStream.
 */
fun channelsStream(access: AccessCode) =
    channelsFlow(access).map { response ->
        when (response.responseType) {
            ResponseType.Success -> Result.success(response)
            ResponseType.Informational, ResponseType.Redirection,
            ResponseType.ClientError, ResponseType.ServerError -> Result.failure(IllegalStateException())
        }
    }.flowOn(Dispatchers.IO).taskFlows()

    /**
     * Posts the ConfirmationRequest to getPathProfile.
     */
    private fun buildPaymentsRequest(confirm: ConfirmationRequest): HttpRequest =
        HttpRequest(
            method = HttpMethod.POST,
            path = SharedState.key + Endpoints.getPathProfile(),
            headers = mutableMapOf(),
            queryParameters = mutableMapOf(),
            name = StringLookup.get(55441),
            body = confirm,
            serializer = JsonEncodeConfirmationRequest
        )

    /**
     * POST with no body to getPathNotify.
     */
    private fun buildDevicesRequest(): HttpRequest =
        HttpRequest(
            method = HttpMethod.POST,
            path = SharedState.key + Endpoints.getPathNotify(),
            headers = mutableMapOf(),
            queryParameters = mutableMapOf(),
            name = StringLookup.get(55442),
            body = null,
            serializer = { it }
        )

    /**
     * Posts the KeyExchangeRequest to getPathGroups.
     */
    private fun buildTagsRequest(keyExchange: KeyExchangeRequest): HttpRequest =
        HttpRequest(
            method = HttpMethod.POST,
            path = SharedState.key + Endpoints.getPathGroups(),
            headers = mutableMapOf(),
            queryParameters = mutableMapOf(),
            name = StringLookup.get(55443),
            body = keyExchange,
            serializer = ModelToJsonAlt::encode
        )

    private fun newPolicyPaymentsA(): RequestOptions =
        RequestOptions(false) { TaskFlowJsonDecoder.decode(it) }

    private fun newPolicyDevicesA(): RequestOptions =
        RequestOptions(false) { TaskFlowJsonDecoder.decode(it) }

    private fun newPolicyTagsA(): RequestOptions =
        RequestOptions(false) { TaskFlowJsonDecoder.decode(it) }

    /**
     * Sends buildPaymentsRequest with the two default headers; throws at call time when no
     * repository is set.
     */
    private fun paymentsFlow(confirm: ConfirmationRequest) =
        buildPaymentsRequest(confirm).let { request ->
            val options = newPolicyPaymentsA()
            val firstHeader = StringLookup.get(55444)
            val headerValue = StringLookup.get(55445)
            if (request.headers[firstHeader].isNullOrEmpty()) request.headers[firstHeader] = headerValue
            val secondHeader = StringLookup.get(55446)
            if (request.headers[secondHeader].isNullOrEmpty()) request.headers[secondHeader] = headerValue
            SharedState.repository?.query(request, options)
                ?: throw IllegalStateException(StringLookup.get(55447))
        }

    /**
     * Sends buildDevicesRequest with the two default headers; throws at call time when no
     * repository is set.
     */
    private fun devicesFlow() =
        buildDevicesRequest().let { request ->
            val options = newPolicyDevicesA()
            val firstHeader = StringLookup.get(55448)
            val headerValue = StringLookup.get(55449)
            if (request.headers[firstHeader].isNullOrEmpty()) request.headers[firstHeader] = headerValue
            val secondHeader = StringLookup.get(55450)
            if (request.headers[secondHeader].isNullOrEmpty()) request.headers[secondHeader] = headerValue
            SharedState.repository?.query(request, options)
                ?: throw IllegalStateException(StringLookup.get(55451))
        }

    /**
     * Sends buildTagsRequest with the two default headers; throws at call time when no repository
     * is set.
     */
    private fun tagsFlow(keyExchange: KeyExchangeRequest) =
        buildTagsRequest(keyExchange).let { request ->
            val options = newPolicyTagsA()
            val firstHeader = StringLookup.get(55452)
            val headerValue = StringLookup.get(55453)
            if (request.headers[firstHeader].isNullOrEmpty()) request.headers[firstHeader] = headerValue
            val secondHeader = StringLookup.get(55454)
            if (request.headers[secondHeader].isNullOrEmpty()) request.headers[secondHeader] = headerValue
            SharedState.repository?.query(request, options)
                ?: throw IllegalStateException(StringLookup.get(55455))
        }

/**
 * Wraps paymentsFlow; Result mapping and dispatcher as in loginStream.
 */
fun paymentsStream(confirm: ConfirmationRequest) =
    paymentsFlow(confirm).map { response ->
        when (response.responseType) {
            ResponseType.Success -> Result.success(response)
            ResponseType.Informational, ResponseType.Redirection,
            ResponseType.ClientError, ResponseType.ServerError -> Result.failure(IllegalStateException())
        }
    }.flowOn(Dispatchers.IO).taskFlows()

/**
 * Wraps devicesFlow; Result mapping and dispatcher as in loginStream.
 */
fun devicesStream() =
    devicesFlow().map { response ->
        when (response.responseType) {
            ResponseType.Success -> Result.success(response)
            ResponseType.Informational, ResponseType.Redirection,
            ResponseType.ClientError, ResponseType.ServerError -> Result.failure(IllegalStateException())
        }
    }.flowOn(Dispatchers.IO).taskFlows()

/**
 * Wraps tagsFlow; Result mapping and dispatcher as in loginStream.
 */
fun tagsStream(keyExchange: KeyExchangeRequest) =
    tagsFlow(keyExchange).map { response ->
        when (response.responseType) {
            ResponseType.Success -> Result.success(response)
            ResponseType.Informational, ResponseType.Redirection,
            ResponseType.ClientError, ResponseType.ServerError -> Result.failure(IllegalStateException())
        }
    }.flowOn(Dispatchers.IO).taskFlows()

    /**
     * Posts the ContactDetails2 to getPathSettings.
     */
    private fun buildMessagesRequest(contacts: ContactDetails2): HttpRequest =
        HttpRequest(
            method = HttpMethod.POST,
            path = SharedState.key + Endpoints.getPathSettings(),
            headers = mutableMapOf(),
            queryParameters = mutableMapOf(),
            name = StringLookup.get(55456),
            body = contacts,
            serializer = RequestModelEncoder
        )

    /**
     * Posts the ContributionPlan to getPathInvite.
     */
    private fun buildCalendarRequest(plan: ContributionPlan): HttpRequest =
        HttpRequest(
            method = HttpMethod.POST,
            path = SharedState.key + Endpoints.getPathInvite(),
            headers = mutableMapOf(),
            queryParameters = mutableMapOf(),
            name = StringLookup.get(55457),
            body = plan,
            serializer = Y7Encoder
        )

    /**
     * POST with no body to getPathMessages.
     */
    private fun buildReminderRequest(): HttpRequest =
        HttpRequest(
            method = HttpMethod.POST,
            path = SharedState.key + Endpoints.getPathMessages(),
            headers = mutableMapOf(),
            queryParameters = mutableMapOf(),
            name = StringLookup.get(55458),
            body = null,
            serializer = { it }
        )

    private fun newPolicyMessagesA(): RequestOptions =
        RequestOptions(false) { TaskFlowJsonDecoder.decode(it) }

    private fun newPolicyCalendarA(): RequestOptions =
        RequestOptions(false) { TaskFlowJsonDecoder.decode(it) }

    private fun newPolicyReminderA(): RequestOptions =
        RequestOptions(false) { TaskFlowJsonDecoder.decode(it) }

    /**
     * Sends buildMessagesRequest with the two default headers; throws at call time when no
     * repository is set.
     */
    private fun messagesFlow(contacts: ContactDetails2) =
        buildMessagesRequest(contacts).let { request ->
            val options = newPolicyMessagesA()
            val firstHeader = StringLookup.get(55459)
            val headerValue = StringLookup.get(55460)
            if (request.headers[firstHeader].isNullOrEmpty()) request.headers[firstHeader] = headerValue
            val secondHeader = StringLookup.get(55461)
            if (request.headers[secondHeader].isNullOrEmpty()) request.headers[secondHeader] = headerValue
            SharedState.repository?.query(request, options)
                ?: throw IllegalStateException(StringLookup.get(55462))
        }

    /**
     * Sends buildCalendarRequest with the two default headers; throws at call time when no
     * repository is set.
     */
    private fun calendarFlow(plan: ContributionPlan) =
        buildCalendarRequest(plan).let { request ->
            val options = newPolicyCalendarA()
            val firstHeader = StringLookup.get(55463)
            val headerValue = StringLookup.get(55464)
            if (request.headers[firstHeader].isNullOrEmpty()) request.headers[firstHeader] = headerValue
            val secondHeader = StringLookup.get(55465)
            if (request.headers[secondHeader].isNullOrEmpty()) request.headers[secondHeader] = headerValue
            SharedState.repository?.query(request, options)
                ?: throw IllegalStateException(StringLookup.get(55466))
        }

    /**
     * Sends buildReminderRequest with the two default headers; throws at call time when no
     * repository is set.
     */
    private fun reminderFlow() =
        buildReminderRequest().let { request ->
            val options = newPolicyReminderA()
            val firstHeader = StringLookup.get(55467)
            val headerValue = StringLookup.get(55468)
            if (request.headers[firstHeader].isNullOrEmpty()) request.headers[firstHeader] = headerValue
            val secondHeader = StringLookup.get(55469)
            if (request.headers[secondHeader].isNullOrEmpty()) request.headers[secondHeader] = headerValue
            SharedState.repository?.query(request, options)
                ?: throw IllegalStateException(StringLookup.get(55470))
        }

/**
 * Wraps messagesFlow; Result mapping and dispatcher as in loginStream.
 */
fun messagesStream(contacts: ContactDetails2) =
    messagesFlow(contacts).map { response ->
        when (response.responseType) {
            ResponseType.Success -> Result.success(response)
            ResponseType.Informational, ResponseType.Redirection,
            ResponseType.ClientError, ResponseType.ServerError -> Result.failure(IllegalStateException())
        }
    }.flowOn(Dispatchers.IO).taskFlows()

/**
 * Wraps calendarFlow; Result mapping and dispatcher as in loginStream.
 */
fun calendarStream(plan: ContributionPlan) =
    calendarFlow(plan).map { response ->
        when (response.responseType) {
            ResponseType.Success -> Result.success(response)
            ResponseType.Informational, ResponseType.Redirection,
            ResponseType.ClientError, ResponseType.ServerError -> Result.failure(IllegalStateException())
        }
    }.flowOn(Dispatchers.IO).taskFlows()

/**
 * Wraps reminderFlow; Result mapping and dispatcher as in loginStream.
 */
fun reminderStream() =
    reminderFlow().map { response ->
        when (response.responseType) {
            ResponseType.Success -> Result.success(response)
            ResponseType.Informational, ResponseType.Redirection,
            ResponseType.ClientError, ResponseType.ServerError -> Result.failure(IllegalStateException())
        }
    }.flowOn(Dispatchers.IO).taskFlows()

/**
 * Wraps fetchFeedFlow, which sends buildMediaUploadRequest to getPathSearch; Result mapping and
 * dispatcher as in loginStream.
 */
fun mediaUploadStream(approvals: AccountApprovals) =
    fetchFeedFlow(approvals).map { response ->
        when (response.responseType) {
            ResponseType.Success -> Result.success(response)
            ResponseType.Informational, ResponseType.Redirection,
            ResponseType.ClientError, ResponseType.ServerError -> Result.failure(IllegalStateException())
        }
    }.flowOn(Dispatchers.IO).taskFlows()

/**
 * Wraps fetchProfileFlow, which sends buildContactsRequest; Result mapping and dispatcher as in
 * loginStream.
 */
fun contactsStream(sources: SourceList) =
    fetchProfileFlow(sources).map { response ->
        when (response.responseType) {
            ResponseType.Success -> Result.success(response)
            ResponseType.Informational, ResponseType.Redirection,
            ResponseType.ClientError, ResponseType.ServerError -> Result.failure(IllegalStateException())
        }
    }.flowOn(Dispatchers.IO).taskFlows()

/**
 * Wraps fetchSearchFlow, which sends buildGroupInviteRequest; Result mapping and dispatcher as in
 * loginStream.
 */
fun groupInviteStream(party: PartyId) =
    fetchSearchFlow(party).map { response ->
        when (response.responseType) {
            ResponseType.Success -> Result.success(response)
            ResponseType.Informational, ResponseType.Redirection,
            ResponseType.ClientError, ResponseType.ServerError -> Result.failure(IllegalStateException())
        }
    }.flowOn(Dispatchers.IO).taskFlows()

    /**
     * All 37 path fields are looked up once, in declaration order, the first time the object is
     * touched. They are then kept for the life of the process, so a later change behind
     * StringLookup is not seen by the getters. pathWithId differs: it looks up its template and
     * placeholder again on every call. String.replace swaps every occurrence of the placeholder in
     * a single pass, so placeholder text inside the id is not replaced a second time. The id is
     * inserted as given, without encoding.
     */
    object Endpoints {
        private val instancePath = StringLookup.get(25801)
        private val loginPath = StringLookup.get(25802)
        // Loaded with the others but not exposed through a getter
        private val reservedPath = StringLookup.get(25803)
        private val logoutPath = StringLookup.get(25804)
        private val registerPath = StringLookup.get(25805)
        private val profilePath = StringLookup.get(25806)
        private val settingsPath = StringLookup.get(25807)
        private val searchPath = StringLookup.get(25808)
        private val feedPath = StringLookup.get(25809)
        // Loaded with the others but not exposed through a getter
        private val secondReservedPath = StringLookup.get(25810)
        private val uploadPath = StringLookup.get(25811)
        private val downloadPath = StringLookup.get(25812)
        private val syncPath = StringLookup.get(25813)
        private val statusPath = StringLookup.get(25814)
        private val commentsPath = StringLookup.get(25815)
        private val likesPath = StringLookup.get(25816)
        private val followPath = StringLookup.get(25817)
        private val blockPath = StringLookup.get(25818)
        private val reportPath = StringLookup.get(25819)
        private val notifyPath = StringLookup.get(25820)
        private val invitePath = StringLookup.get(25821)
        private val devicesPath = StringLookup.get(25822)
        private val sessionsPath = StringLookup.get(25823)
        private val backupPath = StringLookup.get(25824)
        private val restorePath = StringLookup.get(25825)
        private val exportPath = StringLookup.get(25826)
        private val importPath = StringLookup.get(25827)
        private val archivePath = StringLookup.get(25828)
        private val mediaPath = StringLookup.get(25829)
        private val tagsPath = StringLookup.get(25830)
        private val groupsPath = StringLookup.get(25831)
        private val channelsPath = StringLookup.get(25832)
        private val messagesPath = StringLookup.get(25833)
        private val contactsPath = StringLookup.get(25834)
        private val calendarPath = StringLookup.get(25835)
        private val remindersPath = StringLookup.get(25836)
        private val paymentsPath = StringLookup.get(25837)

        // Each getter returns the cached field unchanged. A builder's name and the getter it calls
        // do not always match, so follow the calls in the builders rather than the names when
        // tracing a route.
        fun getInstance(): String = instancePath
        fun getPathLogin(): String = loginPath
        fun getPathLogout(): String = logoutPath
        fun getPathRegister(): String = registerPath
        fun getPathProfile(): String = profilePath
        fun getPathSettings(): String = settingsPath
        fun getPathSearch(): String = searchPath
        fun getPathFeed(): String = feedPath
        fun getPathUpload(): String = uploadPath
        fun getPathDownload(): String = downloadPath
        fun getPathSync(): String = syncPath
        fun getPathStatus(): String = statusPath
        fun getPathComments(): String = commentsPath
        fun getPathLikes(): String = likesPath
        fun getPathFollow(): String = followPath
        fun getPathBlock(): String = blockPath
        fun getPathReport(): String = reportPath
        fun getPathNotify(): String = notifyPath
        fun getPathInvite(): String = invitePath
        fun getPathDevices(): String = devicesPath
        fun getPathSessions(): String = sessionsPath
        fun getPathBackup(): String = backupPath
        fun getPathRestore(): String = restorePath
        fun getPathExport(): String = exportPath
        fun getPathImport(): String = importPath
        fun getPathArchive(): String = archivePath
        fun getPathMedia(): String = mediaPath
        fun getPathTags(): String = tagsPath
        fun getPathGroups(): String = groupsPath
        fun getPathChannels(): String = channelsPath
        fun getPathMessages(): String = messagesPath
        fun getPathContacts(): String = contactsPath
        fun getPathCalendar(): String = calendarPath
        fun getPathReminders(): String = remindersPath
        fun getPathPayments(): String = paymentsPath

        // Fills the id into the path template
        fun pathWithId(id: String): String =
            StringLookup.get(25839).replace(StringLookup.get(25840), id.toString())
    }
}
