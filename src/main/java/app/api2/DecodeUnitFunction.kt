/*
 * Parses a string as Unit with the shared JSON configuration.
 */
package app.api2

import api.client.core.JsonProvider
import kotlinx.serialization.decodeFromString

object DecodeUnitFunction {
  fun decodeUnit(s: String) {
    JsonProvider.json().decodeFromString<Unit>(s)
  }

}
