/*
 * Holds enabled login methods; each element's serializer comes from the runtime serializers
 * module.
 */
package app.model10

import kotlinx.serialization.Contextual
import kotlinx.serialization.Serializable

@Serializable
data class FeatureSettings(
  val enabledFeatures: List<@Contextual LoginMethod>,
)
