/*
 * Decides whether an HTTP response means an expired token by decoding a 401 response's raw-byte
 * body as problem details and checking its error code; any other response yields false.
 */
package app.auth.network

import api.client.core.JsonProvider
import app.model10.ErrorCode
import app.model10.ProblemDetails
import app.model10.instance
import app.strings.HttpResponse
import app.strings.RawBytes
import app.strings.bk_2

internal object TokenExpiryChecker {
    /** This object, as callers reach it. */
    val instance: TokenExpiryChecker get() = this

    fun isTokenExpired(response: HttpResponse): Boolean {
        var expired = false
        if (response.status == 401) {
            if (response.contentType?.type == bk_2.a(33542)) {
                // A body that is not RawBytes yields null here, so decoding is skipped.
                val bytes = (response.body as? RawBytes)?.bytes
                if (bytes != null) {
                    try {
                        // True only when the decoded code equals ErrorCode.LabelH.instance; a
                        // different code gives false.
                        expired = JsonProvider.json.decodeFromString(
                            ProblemDetails.serializer(),
                            bytes.decodeToString(),
                        ).code == ErrorCode.LabelH.instance
                    } catch (e: Exception) {
                        // an unparsable body does not count as an expired token
                    }
                }
            }
        }
        return expired
    }
}
