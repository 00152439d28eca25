package app.feed3

import app.api2.TransactionApi
import app.contract.AmountPair
import app.contract.Choice
import app.contract.InstallmentPlan
import app.finance.CurrencyAmount
import app.mapping.InterestModeMapper
import kotlinx.coroutines.flow.Flow

/** Observes [AmountPair] items from [TransactionApi]. */
class MessageFlowSource(
    private val source: TransactionApi = TransactionApi(),
) {
    /** Returns a flow of [AmountPair] items for the given amount, plan and optional choice. */
    fun observe(
        currencyAmount: CurrencyAmount,
        installmentPlan: InstallmentPlan,
        choice: Choice?,
    ): Flow<AmountPair> {
            // A null choice gives a null interest mode, which is passed on unchanged to listItems.
            val interestMode = choice?.let { InterestModeMapper.toInterestMode(it) }
        // The amount is sent as the string form of its value.
        val flow = source.listItems(
            memberId = currencyAmount.value.toString(),
            to = installmentPlan.durationInMonths,
            sort = interestMode
        )
        // Items are converted to AmountPair one by one as they are collected.
        return MappingFlow(flow)
    }
}
