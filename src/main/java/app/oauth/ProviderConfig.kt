package app.oauth

import java.net.URI

/**
 * A product that can be requested, as the product catalogue lists it.
 */
data class ProviderConfig(
    val productId: String,
    val productName: String,
    val productDescription: String,
    val assetId: String,
    val productPageUrl: URI,
    val contractType: ContractType,
) {
    /** [productId], under the name the request flow reads it by. */
    val clientId: String get() = productId

    /** [contractType], under the name the request flow reads it by. */
    val kind: ContractType get() = contractType

    /** [productPageUrl], the page the request flow opens. */
    val endpoint: URI get() = productPageUrl
}
