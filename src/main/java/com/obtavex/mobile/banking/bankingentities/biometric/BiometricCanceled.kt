/*
 * Biometric failure with a fixed decoded message and a caller-given code.
 */
package com.obtavex.mobile.banking.bankingentities.biometric

import strings.StringDecoder

data class BiometricCanceled(private val code: Int) : BiometricException(StringDecoder.decode(46960), code)
