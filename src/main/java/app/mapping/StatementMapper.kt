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
     * Only PredefinedFlowTypeB marks the contract as foreign currency. Accounts and terms keep
     * their request order. Building fails with IllegalArgumentException when any term's rate text
     * is not a Kotlin-parsable double; "3,5" is rejected, "3.5" is accepted.
     */
    fun toStatement(request: FlowRequest): Contract =
        Contract(
            isForeignCurrency = request.flowType == FlowRequest.FlowType.PredefinedFlowTypeB,
            name = request.name,
            email = request.email,
            accounts = request.accounts.map { Account(
                id = it.productUuid,
                currentBalance = it.balance.toTarget(),
                counterAccount = it.counterAccount.toCounterAccount(),
            ) },
            fixedInterestRates = request.terms.map { plan ->
                InstallmentPlan(
                    runtimeInMonths = plan.durationInMonths,
                    allowSecondTaxRate = plan.hasChoiceOfPaymentMethod,
                    annualInterestRate = plan.interestRate.value.toDoubleOrNull()
                        ?: throw IllegalArgumentException(formatError(PercentValue::class, StringLookup.lookup(40206)))
                )
            },
            maximumBalance = request.maximumAmount.toTarget(),
            minimumBalance = request.minimumAmount.toTarget(),
            success = request.termsAndConditions,
        )
}
