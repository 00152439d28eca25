package app.deeplink6

import android.app.Application
import android.content.Intent
import android.net.Uri
import app.data2.ActionType
import app.data2.Destination
import app.data2.TransactionStatus
import app.preferences.FlagSource
import app.strings.StringLookup
import java.util.UUID
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * A payment link opens the summary of its transaction. The link is built from the app's own
 * string table (the stand-in's tokens), so the test holds whatever the real values are.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PaymentLinkHandlerTest {
    private val transaction = UUID.fromString("2f1c6a7e-3b5d-4c8e-9a0b-1d2e3f405162")

    private class Flag(private val enabled: Boolean) : FlagSource {
        override fun isEnabled() = enabled
        override suspend fun load(): String? = null
        override suspend fun lookup(string: String) = Unit
    }

    private fun link(type: Int?, id: UUID? = transaction, scheme: Int = 54761, idText: String? = id?.toString()): Intent {
        val uri = Uri.Builder()
            .scheme(StringLookup.get(scheme).uppercase())
            .authority(StringLookup.get(54764))
            .apply { if (idText != null) appendQueryParameter(StringLookup.get(54793), idText) }
            .apply { if (type != null) appendQueryParameter(StringLookup.get(54766), StringLookup.get(type)) }
            .build()
        return Intent(StringLookup.get(5143), uri)
    }

    @Test
    fun aPaymentLinkOpensItsTransactionSummary() {
        val handler = PaymentLinkHandler(Flag(true))
        val intent = link(type = 54768)

        assertTrue(handler.canHandle(intent))
        assertEquals(
            Destination.Summary(TransactionStatus(ActionType.PAYMENT, transaction, null, false)),
            handler.handle(intent),
        )
    }

    @Test
    fun linksWithoutTypeOrTransactionOrWithTheFeatureOffAreNotTaken() {
        assertFalse(PaymentLinkHandler(Flag(true)).canHandle(link(type = null)))
        assertFalse(PaymentLinkHandler(Flag(true)).canHandle(link(type = 54768, id = null)))
        assertFalse(PaymentLinkHandler(Flag(true)).canHandle(link(type = 54768, scheme = 54764)))
        assertFalse(PaymentLinkHandler(Flag(false)).canHandle(link(type = 54768)))
        assertTrue(PaymentLinkHandler(Flag(true)).canHandle(link(type = 54767)))
    }

    @Test
    fun aLinkWithACutOffTransactionIdIsNotTaken() {
        assertFalse(PaymentLinkHandler(Flag(true)).canHandle(link(type = 54768, idText = "2f1c6a7e")))
    }
}
