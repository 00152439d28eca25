package app.model10

import kotlinx.serialization.Serializable

/**
 * The value held in the edges of ProductBundle, ProductRecord, ProductRecord2 and TransactionPage. Those models read none of its fields, so it declares none.
 */
@Serializable
class CardDto
