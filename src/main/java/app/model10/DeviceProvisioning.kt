/*
 * Serializable pair of a required provisioning identifier and device name, with equality, hash and
 * text form built from exactly those two fields.
 */
package app.model10

import app.strings.StringLookup
import kotlinx.serialization.Serializable

@Serializable
class DeviceProvisioning(
    private val provisioningIdentifier: String,
    private val deviceName: String
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is DeviceProvisioning) return false

        if (provisioningIdentifier != other.provisioningIdentifier) return false
        if (deviceName != other.deviceName) return false
        return true
    }

    override fun hashCode(): Int {
        // Computes 31 times the identifier hash plus the name hash, so swapping the two values
        // usually changes the result; Int overflow wraps.
        return 31 * provisioningIdentifier.hashCode() + deviceName.hashCode()
    }

    /**
     * Places three looked-up text pieces around the two fields.
     */
    override fun toString(): String {
        return StringLookup.get(52541) + provisioningIdentifier +
            StringLookup.get(52542) + deviceName +
            StringLookup.get(52543)
    }
}
