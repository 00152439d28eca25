/*
 * Data class: instances with equal message text compare equal and share hashCode.
 */
package com.obtavex.ui.viewmodel.identification.documentscan

data class DocumentScanException(override val message: String) : Exception(message)
