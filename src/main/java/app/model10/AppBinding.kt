/*
 * Holds the token for binding one app to another, three integer timing values and a creation
 * timestamp as a serializable value object. Equality, hashing and text output all cover the same
 * five properties, including the private timestamp, so that instances compare and display by
 * content rather than identity.
 */
package app.model10

import app.strings.StringLookup
import kotlinx.serialization.Contextual
import kotlinx.serialization.Serializable
import java.time.LocalDateTime

@Serializable
class AppBinding (
    val appToAppBindingToken: String,
    val pollingInterval: Int,
    val refreshInterval: Int,
    val expirationTime: Int,
    @Contextual
    private val timestamp: LocalDateTime) {

    /**
     * Two bindings that share a token still differ if any interval or the timestamp differs.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is AppBinding) {
            return false
        }
        if (appToAppBindingToken != other.appToAppBindingToken) {
            return false
        }
        if (pollingInterval != other.pollingInterval) {
            return false
        }
        if (refreshInterval != other.refreshInterval) {
            return false
        }
        if (expirationTime != other.expirationTime) {
            return false
        }
        if (timestamp != other.timestamp) {
            return false
        }
        return true
    }
    /**
     * Uses exactly the fields equals checks, so equal bindings always hash alike; adding a
     * property to one means adding it to the other.
     */
    override fun hashCode(): Int {
        var result = appToAppBindingToken.hashCode()
        result = 31 * result + pollingInterval.hashCode()
        result = 31 * result + refreshInterval.hashCode()
        result = 31 * result + expirationTime.hashCode()
        result = 31 * result + timestamp.hashCode()
        return result
    }

    override fun toString(): String{
        // Builds text by placing StringLookup fragments, fetched by numeric key, between the field
        // values in declaration order.
        return StringLookup.get(11336) + appToAppBindingToken + StringLookup.get(11337) + pollingInterval + StringLookup.get(11338) + refreshInterval + StringLookup.get(11339) + expirationTime + StringLookup.get(11340) + timestamp + StringLookup.get(11341)
    }
}
