package app.model16

import app.instruction.Instruction
import app.receipt.Receipt

/**
 * Session with its id and settings and optional location, booking, photo,
 * catalog and receipt.
 */
data class SessionRequest(
    val sessionId: String,
    val settings: Instruction,
    val location: GeoPoint? = null,
    val booking: Booking? = null,
    val photo: PhotoRef? = null,
    val catalog: Catalog? = null,
    val receipt: Receipt? = null
)
