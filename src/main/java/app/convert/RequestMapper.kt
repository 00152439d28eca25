/*
 * Converts a product catalogue into the provider's nested structure, one level per function:
 * convertProfile maps each category through convertBank, which maps each product through
 * convertAccount, which uses toContractType for the request type. Lists keep their order and size.
 * Any failure propagates up unchanged: a malformed URL raises URISyntaxException and a Custom
 * request type raises IllegalArgumentException, so one bad product aborts the whole catalogue with
 * no partial result.
 */
package app.convert

import app.endpoint.ErrorFormatter
import app.model10.ProductCatalogue
import app.model10.ProductGroup
import app.model10.ProductRequest
import app.oauth.ContractType
import app.oauth.LinkGroup
import app.oauth.NamedList
import app.oauth.ProviderConfig
import java.net.URI
import java.net.URISyntaxException

/**
 * The slogan becomes the description and requestTypeIdentifier becomes the product id; the URI
 * constructor throws on a malformed page URL.
 */
@Throws(URISyntaxException::class)
internal fun convertAccount(request: ProductRequest): ProviderConfig {
    // The two flags between the page URL and the contract type keep their default values
    return ProviderConfig(
        productId = request.requestTypeIdentifier,
        productName = request.productName,
        productDescription = request.productSlogan,
        assetId = request.assetId,
        productPageUrl = URI(request.productPageUrl),
        contractType = request.requestType.toContractType(),
    )
}

/**
 * A null additionalInformationUrl stays null and is never parsed; a present one is parsed and can
 * throw like the page URL.
 */
internal fun convertBank(group: ProductGroup): LinkGroup {
    return LinkGroup(
        additionalInfoUrl = group.additionalInformationUrl?.let { URI(it) },
        actionLabel = group.label,
        accountsInGroup = group.products.map(::convertAccount),
    )
}

/**
 * Only Default and Alternate are accepted; any Custom value is rejected with its raw value in the
 * message rather than mapped to a fallback.
 */
internal fun ProductRequest.RequestType.toContractType(): ContractType {
    return when (this) {
        ProductRequest.RequestType.Default -> ContractType.FIXED_TERM_CONTRACT
        ProductRequest.RequestType.Alternate -> ContractType.QUICK_APPLY
        is ProductRequest.RequestType.Custom ->
            throw IllegalArgumentException(ErrorFormatter.formatSimpleError(ProductRequest.RequestType::class, value))
    }
}

/**
 * An empty category list gives an empty groupsInProfile, not an error.
 */
internal fun convertProfile(catalogue: ProductCatalogue): NamedList {
    return NamedList(
        summary = catalogue.contextualInfoTopic,
        groupsInProfile = catalogue.categories.map(::convertBank)
    )
}
