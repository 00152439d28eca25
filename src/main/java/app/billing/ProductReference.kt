/*
 * Pairs an RsaKeyHolder with a string reference, compared by value as a data class.
 */
package app.billing

import biometric.signing.RsaKeyHolder

data class ProductReference(
    val product: RsaKeyHolder,
    val reference: String
)
