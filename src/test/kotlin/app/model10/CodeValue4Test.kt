package app.model10

import android.app.Application
import api.client.core.JsonProvider
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** A payment request read from a response keeps its payment type as a [CodeValue4]. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CodeValue4Test {
    @Test
    fun paymentTypeOfADecodedRequestIsACodeValue4() {
        val request = JsonProvider.json.decodeFromString(PaymentRequest3.serializer(),
            """{"tppName":"Shop","amount":{"valueAsString":"12.50","currency":"EUR"},"authorisationType":"SINGLE","paymentType":"INSTANT"}""")

        val type: CodeValue4 = request.paymentType
        assertEquals("INSTANT", type.value)
    }
}
