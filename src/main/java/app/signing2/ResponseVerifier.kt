/*
 * Checks the signature on an HTTP response against a public key and throws SigningException when
 * the check fails. The signature is read from one header and Base64-decoded. The key status
 * reported by the response must match the local result of KeyStatusChecker. The status code,
 * headers and body are then serialized by PayloadWriter and checked by CryptoUtil in one of two
 * ways, chosen by that status.
 */
package app.signing2

import android.util.Base64
import com.obtavex.mobile.android.bankingservice.securetransport.alssigning.SigningException
import com.obtavex.mobile.crypto.InvalidSignatureException
import core.CryptoUtil
import core.HttpResponse
import app.strings.StringLookup
import app.digest.Digester
import app.auth.network.Errors
import java.io.ByteArrayOutputStream
import app.payload2.PayloadWriter
import publickeys.PublicKeyHolder

object ResponseVerifier {
    /** This object, as callers reach it. */
    val instance: ResponseVerifier get() = this


    suspend fun verifyResponse(request: HttpResponse, publicKeyHolder: PublicKeyHolder) {
        val key = publicKeyHolder.getKeyHolder() ?: throw Errors.missingVerificationKey()
        val base64Signature =
            request.getHeader(StringLookup.get(40048))
                ?: throw SigningException(StringLookup.get(40053))
        // A flags value of 0 is Base64.DEFAULT.
        val signature = Base64.decode(base64Signature, 0)

        val keyStatus = KeyStatusChecker.isKeyRegistered()
        // A status header that is missing or differs from the local value rejects the response
        // before any bytes are built, and the error message includes the received value.
        if (request.getHeader(StringLookup.get(40049)) != keyStatus) {
            throw SigningException(
                StringLookup.get(40052) + request.getHeader(StringLookup.get(40049)))
        }

        val headers = request.headerNames.associateWith { request.getHeader(it)!! }

        // A failed check is reported through InvalidSignatureException.
        try {
            if (keyStatus == StringLookup.get(40050)) {
                val bytes =
                    PayloadWriter.buildRequestWithLength(
                        ByteArrayOutputStream::class.java,
                        request.status,
                        headers,
                        request.body
                    )
                CryptoUtil.verifySignature(bytes, key, signature)
            } else {
                val bytes =
                    PayloadWriter.buildRequestWithLength(
                        Digester::class.java,
                        request.status,
                        headers,
                        request.body
                    )
                CryptoUtil.verifyWrappedSignature(bytes, key, signature)
            }
        } catch (e: InvalidSignatureException) {
            // Only InvalidSignatureException is mapped to a SigningException; anything else thrown
            // while building or checking propagates unchanged.
            throw SigningException(StringLookup.get(40051))
        }
    }
}
