/*
 * Parses JSON text into a CertificateBundle; malformed or mismatched input makes decodeFromString
 * throw.
 */
package app.api2

import app.model10.CertificateBundle
import api.client.core.JsonProvider

object RecordDecoder {

    fun decode(encoded: String): CertificateBundle =
        JsonProvider.json().decodeFromString(CertificateBundle.serializer(), encoded)
}
