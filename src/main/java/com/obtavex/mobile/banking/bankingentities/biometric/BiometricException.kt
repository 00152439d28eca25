/*
 * Base biometric exception that pairs a message with a private code.
 */
package com.obtavex.mobile.banking.bankingentities.biometric

open class BiometricException(override val message: String, private val code: Int) : Exception(message)
