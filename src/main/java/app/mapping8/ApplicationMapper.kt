/*
 * Converts a PaymentSummary2 into an Application2: its three amounts go through DateConverter, its
 * counts are copied, and nested data goes to PartyDetailsMapper and AddressMapper.
 */
package app.mapping8

import app.account3.Application2
import app.model10.PaymentSummary2
import conversion.DateConverter

object ApplicationMapper {

    fun mapApplication(summary: PaymentSummary2): Application2 {
        // A null firstUsedCounterAccounts gives null dateCaptureItems. Each payment becomes one
        // party entry, so an empty payments list gives an empty partyList.
        return Application2(
            billAmount = DateConverter.convert(summary.paymentAmount),
            billCount = summary.paymentCount,
            toolAmount = DateConverter.convert(summary.bounceAmount),
            toolCount = summary.bounceCount,
            entityAmount = DateConverter.convert(summary.totalAmount),
            entityCount = summary.totalCount,
            dateCaptureItems = summary.firstUsedCounterAccounts?.let { PartyDetailsMapper.mapBeneficiaries(it) },
            partyList = summary.payments.map { AddressMapper.mapAddress(it) }
        )
    }
}
