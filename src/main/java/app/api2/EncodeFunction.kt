/*
 * Serializes a TypedDate to a JSON string using the shared JSON configuration.
 */
package app.api2

import api.client.core.JsonProvider
import app.model10.TypedDate
import kotlinx.serialization.json.Json

object EncodeFunction {fun encode(value: TypedDate): String {
      val json: Json = JsonProvider.json()
      return json.encodeToString(TypedDate.serializer(), value)
}}
