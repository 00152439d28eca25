package app.blocking

import android.app.Activity
import android.app.Application
import android.net.Uri
import android.os.Looper
import api.client.core.JsonProvider
import app.blocking2.AppBlockingHandler
import app.header.HttpMethod
import app.listener.BlockingListener
import app.model10.ErrorCode
import app.model10.ProblemDetails
import app.strings.HttpRequest
import app.strings.HttpResponse
import app.strings.RawBytes
import app.strings.StringDecoder
import app.strings.StringLookup
import com.obtavex.mobile.bankingservice.securetransport.appblockingerror.AppBlockingException
import com.obtavex.mobile.securetransport.http.HTTPException
import java.net.URI
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * A client-outdated answer from the bank stops the response and hands the blocking error to the
 * listener, and the blocking dialog opens the app store link; other problems pass. (A maintenance
 * answer is tested through the chat host's route list, app.chat.host.ChatHostTest.) Content types
 * come from the app's own string table.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class BlockingErrorHandlerTest {
    private val errors = mutableListOf<AppBlockingException>()
    private val handler = BlockingErrorHandler(object : BlockingListener {
        override fun onBlockingError(exception: AppBlockingException) {
            errors += exception
        }
    })
    private val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
    private val uri = URI("https://bank.test/accounts")

    private fun deliver(status: Int, contentType: Int, body: String) {
        val headers = mapOf(StringDecoder.decode(28199) to StringLookup.a(contentType))
        runBlocking {
            handler.loadInContext(HttpRequest(uri, HttpMethod.GET, mutableMapOf()), HttpResponse(uri, headers, status, RawBytes(body.toByteArray())))
        }
    }

    private fun problem(code: ErrorCode, url: URI?) =
        JsonProvider.json.encodeToString(ProblemDetails.serializer(), ProblemDetails(message = "Blocked", code = code, url = url))

    @Test
    fun anOutdatedAppOpensTheStoreLinkAndOtherProblemsPass() {
        val store = URI("https://store.test/app")
        deliver(400, 35046, problem(ErrorCode.LabelK, store))
        deliver(400, 35046, "not json")
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(errors.isEmpty())

        assertThrows(HTTPException.Blocking::class.java) { deliver(400, 35046, problem(ErrorCode.LabelE, store)) }
        shadowOf(Looper.getMainLooper()).idle()

        val outdated = errors.single() as AppBlockingException.ClientOutdated
        AppBlockingHandler(activity, outdated).onAction()
        assertEquals(Uri.parse(store.toString()), shadowOf(activity).nextStartedActivity.data)
    }
}
