package api.client.core

import java.math.BigDecimal
import java.net.URI
import java.time.LocalDate
import java.time.LocalDateTime
import java.util.UUID
import kotlinx.serialization.json.Json
import kotlinx.serialization.modules.SerializersModule

/**
 * The one [Json] instance that encodes request bodies and decodes response bodies of the API.
 */
object JsonProvider {
    /**
     * Unknown keys in a response are skipped, so a server that adds fields breaks no model. The
     * models' `@Contextual` dates, amounts, ids and links are read with the serializers of
     * Serializers.kt.
     */
    @get:JvmName("jsonInstance")
    val json: Json = Json {
        ignoreUnknownKeys = true
        serializersModule = SerializersModule {
            contextual(LocalDate::class, LocalDateSerializer)
            contextual(LocalDateTime::class, LocalDateTimeSerializer)
            contextual(BigDecimal::class, BigDecimalSerializer)
            contextual(UUID::class, UuidSerializer)
            contextual(URI::class, UriSerializer)
        }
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
