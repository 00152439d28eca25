/*
 * Serializes a TypeWrapper into a JSON string, using the shared JsonProvider configuration.
 */
package app.api2

import api.client.core.JsonProvider
import app.model10.TypeWrapper

/**
 * Encoder: Domain Model (TypeWrapper) → JSON
 */
internal object TypeWrapperEncoder {
    /**
     * The output format, such as spacing or defaults, comes from JsonProvider.json().
     */
    fun encodeTypeWrapper(domainModel: TypeWrapper): String =
        JsonProvider.json().encodeToString(
            TypeWrapper.serializer(),
            domainModel
        )
}
