/*
 * Parameterless SecureTransportException subtype whose message and cause are both null.
 */
package com.obtavex.mobile.securetransport

class NotInitializedException: SecureTransportException()
