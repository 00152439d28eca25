/*
 * Converts a local Destination and its enum values into the generated TransferOptions request.
 * toTransferRequest is the entry point: it copies fields across and calls the smaller mappers only
 * for route, priority and owner type when those are non-null, so an absent value stays null
 * instead of defaulting. Every enum mapper is a `when` expression with no else branch, so adding a
 * constant breaks compilation until it is mapped. instantPayment is always sent as false.
 */
package app.mapping8

import app.account3.Destination
import app.account3.PaymentRoute
import app.finance.BillingFrequency
import app.model10.Account3
import app.model10.CodeValue4
import app.model10.PaymentRequest
import app.model10.TransferOptions
import app.model10.TypeCategory
import app.strings.StringLookup
import conversion.DateConverter
import sa.DateMapper

/** Maps local [Destination] to generated [TransferOptions]. */
object PaymentMappers {

    /** Maps a [PaymentRoute] to its [CodeValue4]. */
    fun toPaymentMethod(route: PaymentRoute): CodeValue4 = when (route) {
        // UK_DOMESTIC, SEPA and FOREIGN each map to a fixed CodeValue4 variant with no lookup.
        PaymentRoute.UK_DOMESTIC -> CodeValue4.Tertiary
        PaymentRoute.SEPA -> CodeValue4.Secondary
        PaymentRoute.FOREIGN -> CodeValue4.Primary
        // Only UNKNOWN produces a custom code, with its text resolved through StringLookup on
        // every call.
        PaymentRoute.UNKNOWN -> CodeValue4.CustomCode(StringLookup.lookup(32254))
    }

    /** Maps a [Destination.OwnerType] to its [TransferOptions.CounterAccountType]. */
    fun toPayerType(ownerType: Destination.OwnerType): TransferOptions.CounterAccountType =
        when (ownerType) {
            // PERSONAL and BUSINESS map to fixed types, with personal going to FixedTypeB and
            // business to FixedTypeA, the reverse of their letter order.
            Destination.OwnerType.PERSONAL -> TransferOptions.CounterAccountType.FixedTypeB
            Destination.OwnerType.BUSINESS -> TransferOptions.CounterAccountType.FixedTypeA
            // UNKNOWN becomes a custom type carrying looked-up text, mirroring the UNKNOWN branch
            // of toPaymentMethod.
            Destination.OwnerType.UNKNOWN -> TransferOptions.CounterAccountType.CustomType(StringLookup.lookup(32256))
        }

    /** Maps local [Destination] into the generated transfer request contract. */
    fun toTransferRequest(destination: Destination) = TransferOptions(
        transfer = PaymentRequest(
            productId = destination.id,
            name = destination.name,
            amount = DateConverter.toMoney(destination.amount),
            account = Account3(
                bankCode = destination.account.bankCode,
                accountNumber = destination.account.accountNumber,
                branchCode = destination.account.branchCode,
                iban = destination.account.iban,
                currency = destination.account.currency,
            ),
            freeDescription = destination.freeDescription,
            paymentType = destination.paymentRoute?.let { route ->
                toPaymentMethod(route)
            },
            paymentDate = destination.paymentDate,
            recurringDetails = destination.recurringSchedule?.let { schedule ->
                DateMapper.mapRecurringSchedule(schedule)
            },
            typeCode = destination.priority?.let { priority ->
                toPriorityText(priority)
            },
            structuredDescription = destination.structuredDescription ?: destination.reference,
            // Only a recurring schedule that is not one-off selects the fourth category.
            typeCategory = if (destination.recurringSchedule?.takeIf { it.frequency != BillingFrequency.ONE_OFF } != null) {
                TypeCategory.TypeCategoryFourth
            } else {
                // Reached both when there is no schedule and when the schedule is ONE_OFF, because
                // takeIf yields null for a one-off.
                TypeCategory.TypeCategorySecond
            },
        ),
        editStandingOrderUuid = destination.editStandingOrderUuid,
        paymentReasonId = destination.paymentReasonId,
        addPayeeToAddressBook = destination.addPayeeToAddressBook,
        instantPayment = false,
        instructions = destination.instructions,
        purpose = destination.purpose,
        counterAccountType = destination.ownerType?.let { ownerType ->
            toPayerType(ownerType)
        },
    )

    /** Maps a [Destination.Priority] to its text value. */
    fun toPriorityText(priority: Destination.Priority): String = when (priority) {
        // Called only for a non-null priority, so a missing priority leaves typeCode null instead
        // of defaulting to NORMAL.
        Destination.Priority.NORMAL -> StringLookup.lookup(32259)
        Destination.Priority.URGENT -> StringLookup.lookup(32260)
    }
}
