package com.obtavex.mobile.securetransport.http

/**
 * The response retrieved from the server could not be understood.
 */
class InvalidResponseException(message: String) : Exception(message)
