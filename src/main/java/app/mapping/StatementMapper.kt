/*
 * Builds a Contract from a FlowRequest in one pass. Names, email and terms text are copied as they
 * are, while amounts, balances and counter accounts go through the imported toTarget and
 * toCounterAccount extensions. Each plan's interest rate is parsed from its string form.
 */
package app.mapping

import app.contract.Account
import app.contract.Contract
import app.contract.InstallmentPlan
import app.converter.toCounterAccount
import app.converter.toTarget
import app.endpoint.formatError
import app.model10.FlowRequest
import app.model10.PercentValue
import app.strings.StringLookup

object StatementMapper {
    /**
     * isChildContract is true only for PredefinedFlowTypeB. An interest rate of "3.5" becomes 3.5,
     * but "3,5" does not parse and throws IllegalArgumentException, so no Contract is returned.
     */
    fun toStatement(request: FlowRequest): Contract =
        Contract(
            isChildContract = request.flowType == FlowRequest.FlowType.PredefinedFlowTypeB,
            name = request.name,
            email = request.email,
            accounts = request.accounts.map { Account(
                id = it.productUUID,
                balance = it.balance.toTarget(),
                counterAccount = it.counterAccount.toCounterAccount(),
            ) },
            terms = request.terms.map { plan ->
                InstallmentPlan(
                    durationInMonths = plan.durationInMonths,
                    hasChoiceOfPaymentMethod = plan.hasChoiceOfPaymentMethod,
                    interestRate = plan.interestRate.valueAsString.toDoubleOrNull()
                        ?: throw IllegalArgumentException(formatError(PercentValue::class, StringLookup.lookup(40206)))
                )
            },
            maximumAmount = request.maximumAmount.toTarget(),
            minimumAmount = request.minimumAmount.toTarget(),
            termsAndConditions = request.termsAndConditions,
        )
}
