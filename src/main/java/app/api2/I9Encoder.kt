package app.api2

import api.client.core.JsonProvider
import app.model10.PersonRecord

object I9Encoder : (PersonRecord) -> String {
    /**
     * Produces the JSON form of a PersonRecord using the shared JsonProvider configuration.
     */
    override fun invoke(p1: PersonRecord): String = JsonProvider.json().encodeToString(PersonRecord.serializer(), p1)
}
