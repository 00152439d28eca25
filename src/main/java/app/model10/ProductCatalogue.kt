/*
 * Serializable catalogue of product requests and product groups; the URL and topic strings may be
 * omitted and default to null.
 */
package app.model10

import kotlinx.serialization.Serializable

@Serializable
data class ProductCatalogue(
    val products: List<ProductRequest>,
    val categories: List<ProductGroup>,
    val additionalInformationUrl: String? = null,
    val contextualInfoTopic: String? = null
)
