/*
 * Holds the number, type and expiry date that the expiry check reads.
 */
package validation

import app.sdk.inputs.DocumentType
import java.util.Date

data class IdDocument(
    val number: String?,
    val type: DocumentType?,
    val expiryDate: Date,
)
