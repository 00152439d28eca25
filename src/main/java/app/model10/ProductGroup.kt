/*
 * Serializable labelled list of product requests; a missing information URL decodes as null.
 */
package app.model10

import kotlinx.serialization.Serializable

@Serializable
data class ProductGroup(
    val label: String,
    val products: List<ProductRequest>,
    val additionalInformationUrl: String? = null
)
