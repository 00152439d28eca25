package api.client.core

/**
 * One answer of the bank's API, as a [Repository] emits it: its [category] decides which subclass
 * it is ([SuccessResponse], [Informational], [Redirection], [ClientErrorResponse],
 * [ServerErrorResponse]).
 */
abstract class ApiResponse(
    /** The family of the HTTP status. */
    val category: ResponseCategory,
    /** The HTTP status code. */
    val statusCode: Int,
    /** Response headers by name. */
    val headers: Map<String, String>,
) {
    /** The family of the HTTP status. */
    fun category(): ResponseCategory = category

    /** The family of the HTTP status, under the name some callers read. */
    fun responseCategory(): ResponseCategory = category

    /** The family of the HTTP status, under the name some callers read. */
    val responseType: ResponseCategory get() = category

    /** The family of the HTTP status, under the name some callers read. */
    fun responseType(): ResponseCategory = category

    /** The HTTP status code. */
    fun statusCode(): Int = statusCode

    /** Response headers by name. */
    fun headers(): Map<String, String> = headers

    /** The HTTP status code, under the name some callers read. */
    val code: Int get() = statusCode

    /** The HTTP status code. */
    fun code(): Int = statusCode

    /** The error message of an error response; null for other responses. */
    open val message: String? get() = null

    /** The error message of an error response; null for other responses. */
    fun message(): String? = message

    /** The error message, under the name some callers read. */
    val errorMessage: String? get() = message

    /** The parsed body of a success, or the decoded error body of an error; null otherwise. */
    open val body: Any? get() = null
}

/** Exceptions carry the response they came from under this name. */
typealias HttpResponse = ApiResponse

/** The response, under the name some endpoint classes use. */
typealias Response = ApiResponse

/** The family of an HTTP status, under the name some endpoint classes use. */
typealias ResponseType = ResponseCategory

/** A 2xx response; [body] is what the request's response parser made of the body. */
class SuccessResponse(
    override val body: Any?,
    statusCode: Int = 200,
    headers: Map<String, String> = emptyMap(),
) : ApiResponse(ResponseCategory.Success, statusCode, headers) {
    /** The parsed body, under the name some callers read. */
    val data: Any? get() = body

    /** The parsed body. */
    fun body(): Any? = body

    /** The parsed body. */
    fun data(): Any? = body
}

/** A 1xx response. */
class Informational(
    val statusText: String? = null,
    statusCode: Int = 100,
    headers: Map<String, String> = emptyMap(),
) : ApiResponse(ResponseCategory.Informational, statusCode, headers)

/** The informational response, under the name [app.json.SecureHttpClient] builds it. */
typealias Level2 = Informational

/** A 3xx response; redirections are not followed. */
class Redirection(
    statusCode: Int = 300,
    headers: Map<String, String> = emptyMap(),
) : ApiResponse(ResponseCategory.Redirection, statusCode, headers)

/** The redirection response, under the name [app.json.SecureHttpClient] builds it. */
typealias Payload = Redirection

/** A 4xx response; [errorBody] is the decoded error body, when there was one. */
class ClientErrorResponse(
    override val message: String? = null,
    val errorBody: Any? = null,
    statusCode: Int = -1,
    headers: Map<String, String> = emptyMap(),
) : ApiResponse(ResponseCategory.ClientError, statusCode, headers) {
    /** Builds the response from a decoded problem description. */
    constructor(
        problemDetails: Any?,
        message: String?,
        headers: Map<String, String>,
        statusCode: Int = -1,
    ) : this(message, problemDetails, statusCode, headers)

    /** The decoded error body, under the name some callers read. */
    override val body: Any? get() = errorBody

    /** The decoded error body, under the name some callers read. */
    val data: Any? get() = errorBody

    /** The decoded error body, under the name the error mapping reads. */
    val error: Any? get() = errorBody

    /** The decoded error body. */
    fun body(): Any? = errorBody

    /** The decoded error body. */
    fun data(): Any? = errorBody
}

/** A 5xx response; [errorBody] is the decoded error body, when there was one. */
class ServerErrorResponse(
    override val message: String? = null,
    val errorBody: Any? = null,
    statusCode: Int = -1,
    headers: Map<String, String> = emptyMap(),
) : ApiResponse(ResponseCategory.ServerError, statusCode, headers) {
    /** The decoded error body, under the name some callers read. */
    override val body: Any? get() = errorBody

    /** The decoded error body, under the name some callers read. */
    val data: Any? get() = errorBody

    /** The decoded error body, under the name the error mapping reads. */
    val error: Any? get() = errorBody

    /** The decoded error body. */
    fun body(): Any? = errorBody

    /** The decoded error body. */
    fun data(): Any? = errorBody
}
