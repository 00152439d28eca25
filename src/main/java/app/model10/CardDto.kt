package app.model10

import kotlinx.serialization.Serializable

/**
 * The value held in the edges of ProductBundle, ProductRecord, ProductRecord2 and TransactionPage. mapping13.mapCard reads its name.
 */
@Serializable
class CardDto(val name: String? = null)
