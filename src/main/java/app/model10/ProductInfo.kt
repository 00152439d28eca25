/*
 * Serializable product record; every @Contextual field, including each permissions element, needs
 * a serializer registered in the format's serializers module, and isaAccount and
 * freeWithdrawalLimit become null when absent.
 */
package app.model10

import java.time.LocalDate
import kotlinx.serialization.Contextual
import kotlinx.serialization.Serializable

@Serializable
data class ProductInfo(
    val productId: String,
    val name: String,
    val reference: String,
    val balance: Money,
    @Contextual
    val productGroup: ProductCategory,
    @Contextual
    val market: AccountType,
    val permissions: List<@Contextual Code2>,
    @Contextual
    val firstPossiblePaymentDate: LocalDate,
    val isaAccount: Boolean? = null,
    val freeWithdrawalLimit: Int? = null,
)
