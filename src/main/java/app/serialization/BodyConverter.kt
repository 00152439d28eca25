package app.serialization

import java.lang.reflect.Type

/**
 * Decodes a response body of the types it supports, as the replay interceptor asks each of its
 * converters in turn.
 */
interface BodyConverter {
    /** Whether this converter decodes bodies of [type]. */
    fun supports(type: Type): Boolean

    /** The body decoded from [bytes]. */
    fun decode(bytes: ByteArray): Any?
}
