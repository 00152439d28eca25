/*
 * Carries no message or fields; catch it via SecureTransportException or by type.
 */
package com.obtavex.mobile.securetransport

class MissingHostException: SecureTransportException()
