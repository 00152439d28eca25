/*
 * Sends HttpRequest values with OkHttp and turns the replies into HttpResponse values. execute
 * returns a cold callbackFlow on Dispatchers.IO whose producer, ProducerLambda, is given this
 * transport and the request. buildRequest enforces the method, body and content-type rules and
 * maps the body to an OkHttp body. readResponse either keeps the reply in memory or streams it to
 * a file under cacheDir, and toHttpException sorts IO failures into HTTPException kinds. The
 * OkHttpClient is built lazily, on first use, from this transport and the timeout.
 */
package app.strings

import android.webkit.MimeTypeMap
import android.webkit.URLUtil
import app.config3.FileResolver
import app.logging.AppLog
import app.network.HttpUtils
import app.routing.Fetcher
import com.obtavex.mobile.securetransport.http.HTTPException
import com.obtavex.mobile.securetransport.http.InvalidResponseException
import java.io.File
import java.io.IOException
import java.net.ConnectException
import java.net.ProtocolException
import java.net.SocketException
import java.net.URI
import java.net.UnknownHostException
import java.net.UnknownServiceException
import java.util.UUID
import javax.net.ssl.SSLException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.flowOn
import okhttp3.CacheControl
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response
import okhttp3.ResponseBody
import okio.buffer
import okio.sink

class HttpTransport(
    val isDebug: Boolean,
    val userAgent: String?,
    internal val onCancel: (() -> Any)?,
    timeout: Int,
    var progressListener: Fetcher?,
    private val cacheDir: File,
) {
    /**
     * Looked up on first use, so the provider is not touched unless a body is saved to a file.
     */
    private val cacheStore: FileResolver by lazy { DefaultProvider.instance() }

    /**
     * Nothing is sent until the flow is collected, and each collection runs a fresh producer.
     */
    fun execute(request: HttpRequest) = callbackFlow<HttpResponse> {
        with(ProducerLambda(this@HttpTransport, request)) { run() }
    }.flowOn(Dispatchers.IO)

    internal fun buildRequest(request: HttpRequest): Request {
        // A RawBytes body is refused for a method that takes no body. A method that takes a body
        // must carry the header that the media type below is built from.
        if (request.body is RawBytes && !request.method.permitsRequestBody()) {
            throw IllegalArgumentException("${request.method}${bk_2.a(28294)}")
        } else if (request.method.permitsRequestBody() && request.getHeader(bk_2.a(28295)) == null) {
            throw IllegalArgumentException(bk_2.a(28296))
        }

        AppLog.rootTree.debug(bk_2.a(28297) + request.describe())

        val mediaType = request.getHeader(bk_2.a(28295))?.toMediaType()
        // The mediaType!! calls hold because the check above made sure the header exists for
        // body-taking methods. EmptyState still sends a zero-length body, while methods without a
        // body get null and ignore any EmptyState or FileRef body.
        val requestBody = if (request.method.permitsRequestBody()) {
            when (val body = request.body) {
                is EmptyState -> ByteArray(0).toRequestBody(mediaType!!)
                is RawBytes -> body.bytes.toRequestBody(mediaType!!)
                is FileRef -> body.file.asRequestBody(mediaType!!)
            }
        } else {
            null
        }

        // FORCE_NETWORK skips OkHttp's cache, so every call goes to the server.
        val okHttpRequest = Request.Builder()
            .url(request.uri.toURL())
            .cacheControl(CacheControl.FORCE_NETWORK)
            .method(request.method.toString(), requestBody)

        for (headerName in request.headerNames) {
            // The !! holds because each name comes from the map's own keys, which findHeaderKey
            // matches exactly.
            HttpUtils.addHeader(okHttpRequest, headerName, request.getHeader(headerName)!!)
        }

        return okHttpRequest.build()
    }

    internal fun readResponse(uri: URI, response: Response, toFile: Boolean): HttpResponse {
        val headers = HttpUtils.toFirstValueMap(response.headers)

        // A reply with no headers at all is rejected before its body is read.
        if (headers.isEmpty()) {
            throw InvalidResponseException(bk_2.a(28310))
        }

        val body = if (toFile) {
            val contentType = headers[bk_2.a(28306)]
            // The random UUID prefix keeps two downloads with the same guessed name from landing
            // in one file.
            val fileName = "${UUID.randomUUID()}-" + URLUtil.guessFileName(uri.toString(), headers[bk_2.a(28307)], contentType)
            // A null body when writing to a file raises IllegalArgumentException instead of
            // returning an empty FileRef.
            FileRef(response.body?.let { saveBody(it, contentType, fileName) }
                ?: throw IllegalArgumentException(bk_2.a(28308)))
        } else {
            val bytes = response.body?.bytes()
            // A null body and a zero-length body both become EmptyState.
            if (bytes != null && bytes.isNotEmpty()) {
                RawBytes(bytes)
            } else {
                EmptyState
            }
        }

        val httpResponse = HttpResponse(uri, headers, response.code, body)
        AppLog.rootTree.debug(bk_2.a(28309) + httpResponse.describe())
        return httpResponse
    }

    private fun saveBody(body: ResponseBody, contentType: String?, fileName: String?): File {
        // Parameters after ';' are cut before lookup, so "text/html; charset=utf-8" is looked up
        // as "text/html". An unknown type falls back to a fixed extension, which is used only when
        // fileName is null.
        val extension = MimeTypeMap.getSingleton().getExtensionFromMimeType(contentType?.substringBefore(';'))
            ?: bk_2.a(28311)

        // mkdir creates just the last directory. A failure is only logged, and writing is still
        // attempted.
        if (!cacheDir.exists() && !cacheDir.mkdir()) {
            AppLog.rootTree.warn(bk_2.a(28312))
        }

        // The file's location is decided by cacheStore, given cacheDir and the name.
        val resultFile = cacheStore.resolve(cacheDir, fileName ?: "${UUID.randomUUID()}${bk_2.a(28313)}$extension")

        val sink = resultFile.sink().buffer()
        body.source().use { source ->
            sink.use { it.writeAll(source) }
        }
        sink.close()
        body.close()

        return resultFile
    }

    /**
     * The order matters. The exact-message checks for cancel and timeout run before the type
     * checks, so a SocketException with such a message maps to RequestCancelled or
     * RequestTimedOut, not BadConnection. An UnknownHostException gives NotConnectedToInternet,
     * SSL cases are tested after the connection ones, and anything unmatched is returned
     * unchanged.
     */
    internal fun toHttpException(e: IOException): Exception {
        AppLog.rootTree.debug("${bk_2.a(28299)}${e.javaClass}${bk_2.a(28300)}${e.message}")
        return when {
            e.message == bk_2.a(28301) -> HTTPException.RequestCancelled
            e.message == bk_2.a(28302) -> HTTPException.RequestTimedOut
            e is UnknownHostException -> HTTPException.NotConnectedToInternet
            e is ConnectException || e is SocketException || e is ProtocolException || e is UnknownServiceException -> HTTPException.BadConnection(e)
            e.message == bk_2.a(28303) -> HTTPException.BadConnection(e)
            e.message?.contains(bk_2.a(28304), true) == true -> HTTPException.BadConnection(e)
            e is SSLException -> HTTPException.SSLProblem(e)
            e.message?.contains(bk_2.a(28305), true) == true -> HTTPException.SSLProblem(e)
            else -> e
        }
    }

    /**
     * Built once, on first access, by HttpClientProvider from this transport and the constructor
     * timeout.
     */
    internal val client: OkHttpClient by lazy {
        HttpClientProvider(this, timeout)()
    }

    var clientOverride: OkHttpClient? = null
        private set

    /** The client that [execute] sends with, for the callers that enqueue calls on it. */
    internal val defaultClient: OkHttpClient get() = client
}
