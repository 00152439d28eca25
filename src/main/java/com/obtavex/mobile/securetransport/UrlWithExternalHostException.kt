package com.obtavex.mobile.securetransport

/**
 * An attempt is made to call a URL with an external host.
 */
class UrlWithExternalHostException(private val url: String): SecureTransportException()
