package app.chat.host

import android.app.Activity
import android.app.Application
import android.app.Instrumentation
import android.content.ContextWrapper
import android.os.Looper
import api.client.core.JsonProvider
import app.account.AccountEventListener
import app.banking.session.ScreenNode
import app.blocking.AppBlockingListener
import app.blocking2.AppBlockingHandler
import app.model10.ErrorCode
import app.model10.ItemGroups
import app.model10.ItemTypeB
import app.model10.ProblemDetails
import app.strings.MainApplication
import app.strings.StringDecoder
import app.strings.StringLookup
import chat.ChannelStore
import com.obtavex.mobile.bankingservice.securetransport.appblockingerror.AppBlockingException
import java.net.URI
import model3.AccountEvent
import okhttp3.Protocol
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import transport.Request
import transport.Response
import transport.State2
import ui.viewmodel.detail.DetailViewModel

/**
 * The chat client's answers pass through the route list that the chat host hands it, and the
 * session answers among them reach the screen the application's session router holds: a blocked
 * account's verdict and the bank's maintenance notice. Paths, the method, header names and
 * content types come from the app's own string table (the stand-in's tokens).
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ChatHostTest {
    private val events = mutableListOf<AccountEvent>()
    private val blocks = mutableListOf<AppBlockingException>()

    private val screen = object : ScreenNode(), AccountEventListener, AppBlockingListener {
        override fun onSessionChanged(data: AccountEvent) {
            events += data
        }

        override fun onAppBlocked(exception: AppBlockingException) {
            blocks += exception
        }
    }

    /** A chat call to [route] that the chat server answers with [status], [contentType] and [body]. */
    private fun answer(route: String, status: Int, contentType: String, body: String) {
        // The application as the system creates it; its start needs a device id that Robolectric's
        // device lacks, and the chat host only reads its session router.
        val app = Instrumentation.newApplication(MainApplication::class.java, RuntimeEnvironment.getApplication()) as MainApplication
        app.registry.setDelegate(screen)
        val context = object : ContextWrapper(app) {
            override fun getApplicationContext() = app
        }
        val base = "http://127.0.0.1/chat/"
        ChatHost(context, chatId = base, headers = emptyMap()).showMessage("messages")
        val call = okhttp3.Request.Builder().url(base + route + "/messages").method(StringLookup.get(33662), null).build()
        checkNotNull(ChannelStore.client?.handler).intercept(object : State2.Chain {
            override val request = Request(call)

            override fun execute(request: Request) = Response(
                okhttp3.Response.Builder().request(call).protocol(Protocol.HTTP_1_1).code(status).message("")
                    .header(StringDecoder.decode(28199), contentType).body(body.toResponseBody()).build()
            )
        })
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun aBlockedVerdictReachesTheCurrentScreen() {
        val problem = ProblemDetails(message = "Access blocked", code = ErrorCode.LabelC, url = URI("https://bank.test/help"))
        answer(StringLookup.get(6197), 401, StringLookup.get(6199) + "; charset=utf-8", JsonProvider.json.encodeToString(ProblemDetails.serializer(), problem))

        val event = events.single()
        assertEquals(AccountEvent.ErrorEvent.BLOCKED, event.error)
        assertEquals("Access blocked", event.message)
        assertEquals(URI("https://bank.test/help"), event.errorUrl)
    }

    @Test
    fun maintenanceBlocksTheAppWithTheServersText() {
        val maintenance = ItemGroups(secondList = listOf(ItemTypeB("Back at six")))
        answer(StringLookup.a(35045), 502, StringLookup.a(35047), JsonProvider.json.encodeToString(ItemGroups.serializer(), maintenance))

        val blocked = blocks.single() as AppBlockingException.ServerMaintenance
        assertEquals(maintenance, blocked.jsonMaintenance)
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        assertEquals("Back at six", AppBlockingHandler(activity, blocked).create(DetailViewModel::class.java).title)
    }
}
