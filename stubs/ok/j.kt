// Stand-in for the shrunk name of BouncyCastle's DER null (package ok, class j): the real
// DERNull.INSTANCE, the empty content of a content-type descriptor.
package ok

import org.bouncycastle.asn1.ASN1Encodable
import org.bouncycastle.asn1.DERNull

/** The DER null value. */
object j {
    /** The shared DER null. */
    @JvmField
    val a: ASN1Encodable = DERNull.INSTANCE
}
