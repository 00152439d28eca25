/*
 * Marker subclass of SecureTransportException with no message; callers distinguish it by type
 * alone.
 */
package com.obtavex.mobile.securetransport

class InvalidRequestIdException: SecureTransportException()
