// Stand-in for the shrunk name of BouncyCastle's PKCS object identifiers (package pk, class a_2):
// only the CMS signed-data content type, the real PKCSObjectIdentifiers.signedData.
package pk

import org.bouncycastle.asn1.ASN1ObjectIdentifier
import org.bouncycastle.asn1.pkcs.PKCSObjectIdentifiers

/** PKCS #7 / CMS object identifiers. */
object a_2 {
    /** The signed-data content type. */
    @JvmField
    val c: ASN1ObjectIdentifier = PKCSObjectIdentifiers.signedData
}
