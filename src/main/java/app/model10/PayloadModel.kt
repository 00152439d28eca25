package app.model10

import kotlinx.serialization.Serializable

/**
 * The balances payload of a document listing; [app.mapper2.DocumentMapper] maps each balance.
 */
@Serializable
data class PayloadModel(
    val balances: List<AccountBalance> = emptyList()
)

/** The mappers' name for [PayloadModel]. */
typealias PayloadModelT5 = PayloadModel
