package app.valvono.ui

import app.model16.DocumentType
import app.state5.CaptureSide

/**
 * Whether this document type is a [DocumentType.PASSPORT].
 */
val DocumentType.isPassport: Boolean
    get() = this == DocumentType.PASSPORT

/**
 * True for passports on any side, and for the back side of residence permits and ID cards.
 */
fun DocumentType.requiresBackSide(side: CaptureSide): Boolean = when {
    // Passports match on any side. Residence permits and ID cards match only on BACK, and every
    // other type gives false.
    this == DocumentType.PASSPORT -> true
    this == DocumentType.RESIDENCE_PERMIT && side == CaptureSide.BACK -> true
    this == DocumentType.ID_CARD && side == CaptureSide.BACK -> true
    else -> false
}

/**
 * Whether this document type is a [DocumentType.PASSPORT].
 */
val DocumentType.isPassportType: Boolean
    get() = this == DocumentType.PASSPORT
