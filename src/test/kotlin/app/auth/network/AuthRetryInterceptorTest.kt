package app.auth.network

import android.app.Application
import api.client.core.JsonProvider
import app.header.HttpMethod
import app.model10.ErrorCode
import app.model10.ProblemDetails
import app.strings.HttpRequest
import app.strings.HttpResponse
import app.strings.RawBytes
import app.strings.StringDecoder
import app.strings.bk_2
import java.net.URI
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The chat transport's response check: a 401 problem whose code says the token expired is let
 * through unverified (TokenExpiryChecker), every other response goes to signature verification,
 * which with no open session fails for want of a key. The content type comes from the app's own
 * string table (the stand-in's tokens).
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AuthRetryInterceptorTest {
    private val interceptor = AuthRetryInterceptor()
    private val uri = URI("https://bank.test/chat")
    private val problemType = bk_2.a(33542) + "; charset=utf-8"

    private fun problem(code: ErrorCode) =
        JsonProvider.json.encodeToString(ProblemDetails.serializer(), ProblemDetails(message = "Unauthorised", code = code))

    private fun deliver(status: Int, contentType: String, body: String) {
        val response = HttpResponse(uri, mapOf(StringDecoder.decode(28199) to contentType), status, RawBytes(body.toByteArray()))
        runBlocking { interceptor.loadInContext(HttpRequest(uri, HttpMethod.POST, mutableMapOf()), response) }
    }

    @Test
    fun anExpiredTokenIsNotVerifiedButOtherUnauthorisedAnswersAre() {
        deliver(401, problemType, problem(ErrorCode.LabelH))

        assertThrows(IllegalStateException::class.java) { deliver(401, problemType, problem(ErrorCode.LabelC)) }
    }

    @Test
    fun onlyA401ProblemBodyCountsAsExpired() {
        assertThrows(IllegalStateException::class.java) { deliver(403, problemType, problem(ErrorCode.LabelH)) }
        assertThrows(IllegalStateException::class.java) { deliver(401, "text/plain", problem(ErrorCode.LabelH)) }
        assertThrows(IllegalStateException::class.java) { deliver(401, problemType, "not json") }
    }
}
