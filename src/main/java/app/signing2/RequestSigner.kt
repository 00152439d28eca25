/*
 * Signs an outgoing HTTP request in place. It asks KeyStatusChecker for the key status and takes
 * the second key of the pair from KeyManager. PayloadWriter serializes the query parameters,
 * headers and body, and CryptoUtil produces a signature from those bytes. The signature is
 * Base64-encoded into one header, and the status string goes into another.
 */
package app.signing2

import core.CryptoUtil
import core.HttpRequest
import app.strings.StringLookup
import app.digest.Digester
import encoding.Base64Encoder
import app.auth.network.Errors
import java.io.ByteArrayOutputStream
import biometric.signing.KeyManager
import app.payload2.PayloadWriter
import urls.queryParams

object RequestSigner {
    /** This object, as callers reach it. */
    val instance: RequestSigner get() = this


    suspend fun signRequest(request: HttpRequest) {
        val keyStatus = KeyStatusChecker.isKeyRegistered()
        val keys = KeyManager.getDualKeys()
        // A missing key pair or a missing second key stops signing with an error before any header
        // is set.
        val signingKey = keys?.second ?: throw Errors.missingSigningKey()
        // A listed header name whose value is null fails here with a NullPointerException.
        val headers = request.headerNames.associateWith { name -> request.getHeader(name)!! }

        // The key status selects how the request payload is serialized and signed.
        val signature =
            if (keyStatus != StringLookup.get(40116)) {
                val params = queryParams(request.uri)
                val bytes = PayloadWriter.buildRequest(Digester::class.java, params, headers, request.body)
                CryptoUtil.verifyWrappedAsync(bytes, signingKey)
            } else {
                val params = queryParams(request.uri)
                val bytes =
                    PayloadWriter.buildRequest(ByteArrayOutputStream::class.java, params, headers, request.body)
                CryptoUtil.verifyAsync(bytes, signingKey)
            }

        val encodedSignature = Base64Encoder().encode(signature)

        request.setHeader(StringLookup.get(40117), encodedSignature)
        request.setHeader(StringLookup.get(40118), keyStatus)
    }
}
