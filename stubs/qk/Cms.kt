// Stand-in for a shrunk BouncyCastle CMS reader (package qk: the content info a_2 and the
// signed-data reader b_2), on the real ContentInfo and CMSSignedData of bcprov/bcpkix.
package qk

import org.bouncycastle.asn1.ASN1Encodable
import org.bouncycastle.asn1.ASN1ObjectIdentifier
import org.bouncycastle.asn1.ASN1OctetString
import org.bouncycastle.asn1.cms.ContentInfo
import org.bouncycastle.asn1.cms.SignedData
import org.bouncycastle.cms.CMSException
import org.bouncycastle.cms.CMSSignedData

/** A CMS content info: a content type and its content. */
class a_2(val info: ContentInfo) {
    constructor(contentType: ASN1ObjectIdentifier, content: ASN1Encodable) :
        this(ContentInfo(contentType, content))

    /** The octets of the content, which must be an OCTET STRING. */
    fun h(): ByteArray = ASN1OctetString.getInstance(info.content).octets
}

/** Reads DER-encoded CMS [data] whose outer content type must be that of [format]. */
class b_2(private val format: a_2, data: ByteArray) {
    private val signedData = CMSSignedData(data)

    init {
        val type = signedData.toASN1Structure().contentType
        if (type != format.info.contentType) {
            throw CMSException(type.id)
        }
    }

    /** The encapsulated content info of the signed data. */
    fun d(): a_2 = a_2(SignedData.getInstance(signedData.toASN1Structure().content).encapContentInfo)
}
