package com.obtavex.mobile.securetransport

/**
 * Base class for exceptions thrown in this package.
 */
abstract class SecureTransportException: Exception()
