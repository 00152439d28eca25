package push

import android.app.Application
import android.app.NotificationManager
import android.content.Context
import app.data2.Outcome
import app.payments.QrPayload
import app.push.OutcomeSink
import app.push.RemoteMessage
import app.settings8.AndroidContext
import app.strings.StringLookup
import handlers.PushHandlerFactory
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.SerializationException
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The banking activity's push chain: once a device token is stored, a remote notification hands
 * its payment link on, a message push its message id (null when the payload is unreadable) and a
 * logout push the logout, while notifications are allowed. Push types come from the app's own
 * string table.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class HandlerChainTest {
    private val context: Application = RuntimeEnvironment.getApplication()
    private val outcomes = mutableListOf<Outcome>()
    private val chain = HandlerChain(PushHandlerFactory.create(context, object : OutcomeSink {
        override fun handleRemoteLink(remoteNotificationLink: Outcome) {
            outcomes += remoteNotificationLink
        }
    }))

    /** As the activity hands on a decrypted push: only when the chain can handle it. */
    private fun deliver(type: Int, data: String?) {
        val event = RemoteMessage.PushEvent(StringLookup.get(type), data)
        if (chain.canHandle(event)) chain.handle(event)
    }

    private fun register() = runBlocking { AndroidContext(context).lookup("token-1") }

    @Test
    fun afterRegistrationEachPushKindReachesTheApp() {
        deliver(6532, """{"payloadUri":"https://pay.test/r/1"}""")
        assertTrue("no device token yet", outcomes.isEmpty())

        register()
        deliver(6532, """{"payloadUri":"https://pay.test/r/1"}""")
        deliver(6532, null)
        deliver(6572, """{"messageId":"m-7"}""")
        deliver(6572, "not json")
        deliver(3787, null)

        assertEquals(
            listOf(
                Outcome.RemoteOutcome(QrPayload("https://pay.test/r/1", null, QrPayload.Source.REMOTE_NOTIFICATION)),
                Outcome.MessageIdOutcome("m-7"),
                Outcome.MessageIdOutcome(null),
                Outcome.Logout,
            ),
            outcomes,
        )
    }

    @Test
    fun aLogoutPushIsIgnoredWhileNotificationsAreOff() {
        register()
        shadowOf(context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)
            .setNotificationsEnabled(false)
        deliver(3787, null)
        assertTrue(outcomes.isEmpty())
    }

    @Test
    fun aBrokenRemotePayloadFailsThroughTheChain() {
        register()
        assertThrows(SerializationException::class.java) { deliver(6532, """{"other":1}""") }
        assertTrue(outcomes.isEmpty())
    }
}
