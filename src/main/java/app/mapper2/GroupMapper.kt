/*
 * Builds a Basket from a ProductBundle, mapping each order through ProductMapper and using an
 * empty list when orders is null.
 */
package app.mapper2

import app.domain.Basket
import app.model10.ProductBundle
import converters.toKeyValuePair

internal object GroupMapper {

  fun mapGroup(bundle: ProductBundle): Basket {
    return Basket(
      account = bundle.edges?.toKeyValuePair(),
      label = bundle.productId,
      items = bundle.orders?.map { product ->
        ProductMapper.mapProduct(product)
      } ?: emptyList<Any>(),
    )
  }
}
