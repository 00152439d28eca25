package app.moderation

import android.app.Application
import android.os.Looper
import api.client.core.JsonProvider
import app.header.HttpMethod
import app.model10.ErrorCode
import app.model10.ProblemDetails
import app.strings.HttpRequest
import app.strings.HttpResponse
import app.strings.RawBytes
import app.strings.StringDecoder
import app.strings.StringLookup
import java.net.URI
import kotlinx.coroutines.runBlocking
import model3.AccountEvent
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * Only a 401 problem body whose verdict is BLOCKED reaches the session listener (that one is
 * tested through the chat host's route list, app.chat.host.ChatHostTest): other verdicts, other
 * statuses and unreadable bodies raise nothing. Header names and the content type come from the
 * app's own string table (the stand-in's tokens).
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ModerationInterceptorTest {
    private val events = mutableListOf<AccountEvent>()
    private val interceptor = ModerationInterceptor { events += it }
    private val uri = URI("https://bank.test/payments")

    private fun problem(code: ErrorCode) = JsonProvider.json.encodeToString(
        ProblemDetails.serializer(),
        ProblemDetails(message = "Access blocked", code = code, url = URI("https://bank.test/help"))
    ).toByteArray()

    private fun deliver(status: Int, body: ByteArray, silent: Boolean = false) {
        val headers = if (silent) mutableMapOf(StringLookup.get(6198) to "1") else mutableMapOf()
        val request = HttpRequest(uri, HttpMethod.GET, headers)
        val contentType = mapOf(StringDecoder.decode(28199) to StringLookup.get(6199) + "; charset=utf-8")
        runBlocking { interceptor.loadInContext(request, HttpResponse(uri, contentType, status, RawBytes(body))) }
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun otherVerdictsStatusesAndUnreadableBodiesRaiseNothing() {
        deliver(401, problem(ErrorCode.LabelK))
        deliver(403, problem(ErrorCode.LabelC))
        deliver(401, "not json".toByteArray(), silent = true)
        assertTrue(events.isEmpty())

        assertNull(interceptor.parseVerdict("{}".toByteArray(), logErrors = false, source = uri.toString()))
    }
}
