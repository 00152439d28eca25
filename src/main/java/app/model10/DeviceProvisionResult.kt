package app.model10

import app.strings.StringLookup
import kotlinx.serialization.Contextual
import kotlinx.serialization.Serializable

/**
 * Result of a device provisioning.
 *
 * @param result The result of the provisioning.
 * @param provisioningIdentifier An identifier of the provisioning the result is for.
 * @param deviceName An optional human-readable name of the device.
 * @param resultReason An optional reason for the result.
 */
@Serializable
public class DeviceProvisionResult(
    @Contextual public val result: ProvisioningResult,
    public val provisioningIdentifier: String,
    public val deviceName: String? = null,
    public val resultReason: String? = null,
) {
    /**
     * Equality covers all four fields, so results with the same identifier but a different name or
     * reason are unequal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is DeviceProvisionResult) return false

        if (result != other.result) return false
        if (provisioningIdentifier != other.provisioningIdentifier) return false
        if (deviceName != other.deviceName) return false
        if (resultReason != other.resultReason) return false

        return true
    }

    override fun hashCode(): Int {
        var result = this.result.hashCode()
        result = 31 * result + provisioningIdentifier.hashCode()
        // A null name or reason hashes as 0, which keeps hashCode consistent with equals when
        // optional fields are absent.
        result = 31 * result + (deviceName?.hashCode() ?: 0)
        result = 31 * result + (resultReason?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        // Field values are joined with looked-up text, and null optional fields print as "null".
        return StringLookup.get(5898) + result + StringLookup.get(5899) + provisioningIdentifier +
            StringLookup.get(5900) + deviceName + StringLookup.get(5901) + resultReason + StringLookup.get(5902)
    }
}
