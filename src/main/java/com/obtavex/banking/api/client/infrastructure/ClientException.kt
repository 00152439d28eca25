/*
 * Open runtime exception with an optional message, a status code that defaults to -1, and an
 * optional HttpResponse.
 */
package com.obtavex.banking.api.client.infrastructure

import api.client.core.HttpResponse

open class ClientException(
    message : String? = null,
    val statusCode : Int = -1,
    val response   : HttpResponse? = null
) : RuntimeException(message) {
    companion object
}
