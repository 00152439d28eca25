package com.obtavex.mobile.android.bankingservice.securetransport.alssigning

/**
 * Exception thrown when signing fails.
 */
class SigningException(message: String) : IllegalStateException(message)
