/*
 * Open runtime exception that takes a message, a status code and a response with no defaults; the
 * status code is private.
 */
package com.obtavex.banking.api.client.infrastructure

import api.client.core.HttpResponse

open class ServerException(
    message    : String?,
    private val statusCode : Int,
    val response   : HttpResponse?
) : RuntimeException(message) {
    companion object
}
