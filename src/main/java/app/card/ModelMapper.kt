/*
 * Converts a request and its merchant into payment and place models; toTransactionModel reuses
 * toCardModel for the nested merchant and relies on CardSchemeMapper for the provider.
 */
package app.card

import converters.toAmount
import app.model10.Merchant
import app.model10.CardRequest
import app.model7.CardPayment
import app.model7.Place

object ModelMapper {

    /** Maps a [Merchant] to a [Place]. */
    fun toCardModel(source: Merchant): Place {
        return Place(country = source.country, name = source.name)
    }

    /** Maps a [CardRequest] to a [CardPayment]. */
    fun toTransactionModel(source: CardRequest): CardPayment {
        // A null amount stays null, and a Custom provider is logged and mapped to UNKNOWN without
        // failing.
        return CardPayment(
            amount = source.amount?.toAmount(),
            cardProvider = CardSchemeMapper.toCardScheme(source.cardProvider),
            merchant = toCardModel(source.merchant),
            id = source.requestId,
            pan = source.pan,
            suggestedRequestTypeDescription = source.suggestedRequestTypeDescription
        )
    }
}
