/*
 * Converts a Product into a NamedCode, copying name, id and reference and mapping the market to a
 * party type.
 */
package app.mapper10

import app.billing.NamedCode
import app.mapping14.PartyTypeMappers
import app.model10.Product

object CardMapper {
    fun toCard(product: Product): NamedCode {
        return NamedCode(
            type = PartyTypeMappers.toPartyType(product.market),
            name = product.name,
            code = product.productId,
            label = product.reference,
            extra = product.requestCard?.let {
                CardDetailsMapper.mapCardDetails(
                    it
                )
            }
        )
    }
}
