/*
 * Wraps one route in a serializable class. RouteSerializer stores the route as its plain string,
 * and on reading maps matching text back to the Primary or Secondary object and any other text to
 * a new CustomRoute.
 */
package app.model10

import app.strings.StringLookup
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

@Serializable
class GoalProfileRoute(private val goalAndProfileRoute: Route) {
    
    /**
     * Because of this serializer, the route is written as a bare string with no class
     * discriminator for the sealed subtypes.
     */
    @Serializable(with = RouteSerializer::class)
    sealed class Route(val value: String) {
        object Primary : Route(StringLookup.get(7903))
        object Secondary : Route(StringLookup.get(7835))
        class CustomRoute(value: String) : Route(value)
        
        override fun toString(): String = value
    }
    
    object RouteSerializer : KSerializer<Route> {
        override val descriptor: SerialDescriptor = String.serializer().descriptor
        
        /**
         * The known list is built on first use, and find checks Primary before Secondary.
         */
        private val knownRoutes by lazy {
            listOf(Route.Primary, Route.Secondary)
        }
        
        // Values that match no known route are kept as a custom route
        override fun deserialize(decoder: Decoder): Route {
            val value = decoder.decodeSerializableValue(String.serializer())
            return knownRoutes.find { it.value == value } ?: Route.CustomRoute(value)
        }
        
        override fun serialize(encoder: Encoder, value: Route) {
            encoder.encodeSerializableValue(String.serializer(), value.value)
        }
    }
    
    override fun toString(): String = StringLookup.get(33770) + goalAndProfileRoute + StringLookup.get(33771)
    
    /**
     * Equality and hash depend only on the wrapped route, so they follow Route's own equals and
     * hashCode.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is GoalProfileRoute) return false
        return goalAndProfileRoute == other.goalAndProfileRoute
    }
    
    override fun hashCode(): Int = goalAndProfileRoute.hashCode()
}
