/*
 * Holds one fund position as an immutable record that kotlinx.serialization can encode and decode.
 * Only the fund identifier is required, and every other value defaults to null, so input that
 * leaves out a field still decodes.
 */
package app.model10

import java.time.LocalDate
import kotlinx.serialization.Contextual
import kotlinx.serialization.Serializable

/**
 * Because quotationDate is marked Contextual, encoding or decoding needs a LocalDate serializer
 * registered in the format's serializers module, or the call fails at runtime.
 */
@Serializable
data class Position(
    val fundId: String,
    val description: String? = null,
    val valueType: String? = null,
    val quotationAmount: Amount? = null,
    val quotationValue: Amount? = null,
    val availableQuotationValue: Amount? = null,
    @Contextual val quotationDate: LocalDate? = null,
    val purchaseValue: Amount? = null,
    val quantity: Quantity? = null,
    val availableQuantity: Quantity? = null,
    val performance: Measurement2? = null,
    val performances: List<Measurement2>? = null,
    val isCertificatesFund: Boolean? = null,
    val links: List<ResourceLink>? = null,
    val singleBuyAllowed: Boolean? = null,
    val monthlyBuyAllowed: Boolean? = null,
    val singleSaleAllowed: Boolean? = null,
    val tradeRestrictionDescription: String? = null,
    val switchAllowed: Boolean? = null,
    val requiredQuestionnaireType: String? = null,
    val questionnaireResult: QuestionnaireResult? = null,
    val allowedToTakeQuestionnaire: Boolean? = null,
    val imageFileName: String? = null,
    val investmentImpact: InvestmentImpact? = null,
    val weightWithinPortfolio: Percentage? = null,
    val hasBreakdown: Boolean? = null,
) {
}
