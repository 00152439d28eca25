/*
 * Message is required and non-null, overriding Throwable's nullable message property.
 */
package com.obtavex.ui.viewmodel.identification.selfiescan

data class SelfieScanException(override val message: String): Exception(message)
