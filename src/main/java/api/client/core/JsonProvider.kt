package api.client.core

import kotlinx.serialization.json.Json

/**
 * The one [Json] instance that encodes request bodies and decodes response bodies of the API.
 */
object JsonProvider {
    /** Unknown keys in a response are skipped, so a server that adds fields breaks no model. */
    @get:JvmName("jsonInstance")
    val json: Json = Json {
        ignoreUnknownKeys = true
    }

    /** Returns the shared [Json]. */
    fun json(): Json = json

    /** Returns the shared [Json]. */
    fun getJson(): Json = json

    /** Returns the shared [Json]. */
    fun getInstance(): Json = json

    /** Returns the shared [Json]. */
    fun get(): Json = json
}
