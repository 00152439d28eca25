/*
 * Single shared biometric exception with a fixed decoded message and code 0.
 */
package com.obtavex.mobile.banking.bankingentities.biometric

import strings.StringDecoder

object BiometricsNotEnabledException : BiometricException(StringDecoder.decode(52066), 0)
