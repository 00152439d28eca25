/*
 * Holds serializable provisioning data: certificate strings, a nonce with its signature, an
 * identifier and a device name. toString alternates strLit text with each field, and the
 * certificate list is printed by the list's own toString, for example "[a, b]".
 */
package app.model10

import app.strings.StringLookup.strLit
import kotlinx.serialization.Serializable

@Serializable
data class ProvisioningData(
    val applePublicCertificates: List<String>,
    val nonce: String,
    val nonceSignature: String,
    val provisioningIdentifier: String,
    val deviceName: String
) {
    override fun toString(): String {
        return strLit(8018) + applePublicCertificates + strLit(8019) + nonce + strLit(8020) +
            nonceSignature + strLit(8021) + provisioningIdentifier + strLit(8022) + deviceName +
            strLit(8023)
    }
}
