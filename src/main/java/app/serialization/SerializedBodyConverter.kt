package app.serialization

import api.client.core.JsonProvider
import app.account3.Application2
import app.serialization.BodyConverter
import app.mapping8.ApplicationMapper
import app.model10.PaymentSummary2
import java.lang.reflect.Type

class SerializedBodyConverter : BodyConverter {
    override fun supports(type: Type): Boolean =
        type == PaymentSummary2::class.java

    override fun decode(bytes: ByteArray): Application2 {
        // The bytes are decoded as text before parsing, so the body must be JSON for
        // PaymentSummary2; the result is mapped to Application2.
        val payload = JsonProvider.json().decodeFromString(PaymentSummary2.serializer(), bytes.decodeToString())
        return ApplicationMapper.mapApplication(payload)
    }
}
