package app.account8

import app.approval.ApprovalRequestType
import app.approval.DateFilter
import app.approval.PostalAddress
import app.approval.Registration
import app.approval.ScheduleEntry
import app.endpoint.ErrorFormatter
import app.finance.BankAccount
import app.model10.Account3
import app.model10.AccountSwitchRequest
import app.model10.AccountSwitchRequest2
import app.model10.CodeValue2
import app.model10.PeriodKind
import app.model10.PlanSwitchRequest
import app.model10.SwitchDateRequest
import app.model10.SwitchRequest
import java.time.LocalDate

// Conversions between the account switch contract (app.model10) and the app's own models, as the
// switch flows of app.flow call them.

/** The desired switch date as the body of a switch date request. */
fun LocalDate.toDateWrapper(): SwitchDateRequest = SwitchDateRequest(this)

/** The filter's date and account as a plan switch request. */
fun DateFilter.toAccountHolder(): PlanSwitchRequest = PlanSwitchRequest(date, schedule.toAccount3())

/**
 * The filter as the body of a switch request: its date and account, the old account's name
 * ([DateFilter.label]), the last digits of the old cards of the first and second holder
 * ([DateFilter.note], [DateFilter.tag]) and whether the old bank is to be informed
 * ([DateFilter.flag]).
 */
fun DateFilter.toStatement(): AccountSwitchRequest = AccountSwitchRequest(
    desiredSwitchDate = date,
    account = schedule.toAccount3(),
    oldAccountName = label,
    lastFiveDigitsOldCard = note,
    lastFiveDigitsOldCardSecondAccountHolder = tag,
    informOldBank = flag,
)

/** A switch request as the schedule entry the app shows: the old account is always present. */
fun SwitchRequest.toOwner(): ScheduleEntry = ScheduleEntry(
    date = desiredSwitchDate,
    isPaid = informOldBank,
    firstContact = newAccount?.toBankAccount(),
    secondContact = oldAccount.toBankAccount(),
    link = termsAndConditionsUrl,
)

/**
 * A switch offer as the registration the app shows, field for field in declaration order; the
 * holders' names and address lines become the primary and (when a second holder is named) the
 * secondary address. Missing address lines are kept as an empty list.
 */
fun AccountSwitchRequest2.toAccount(): Registration = Registration(
    name = productId,
    mode = jointStatus.toMode(),
    startDate = firstPossibleSwitchDate,
    endDate = lastPossibleSwitchDate,
    homepage = moreInfoUrl,
    contact = newAccount?.toBankAccount(),
    photoUri = termsAndConditionsUrl,
    tags = requirements,
    primaryAddress = PostalAddress(accountHolderName, addressLinesAccountHolder ?: emptyList()),
    secondaryAddress = secondAccountHolderName?.let { PostalAddress(it, addressLinesSecondAccountHolder ?: emptyList()) },
)

/**
 * The switch action as the approval request the app follows, paired in declaration order
 * (Alternate, Standard as the serializer lists them). Any other value has no request type.
 */
fun PeriodKind.toApprovalType(): ApprovalRequestType = when (this) {
    PeriodKind.Alternate -> ApprovalRequestType.JOINT_ACCOUNT_HOLDER_APPROVAL
    PeriodKind.Standard -> ApprovalRequestType.NEW
    is PeriodKind.Custom -> throw IllegalArgumentException(ErrorFormatter.unexpectedValue(PeriodKind::class, value))
}

/**
 * The joint status as the registration mode, paired in declaration order. A value the app does
 * not know has no mode.
 */
private fun CodeValue2.toMode(): Registration.Mode = when (this) {
    CodeValue2.FixedValueA -> Registration.Mode.JOINT
    CodeValue2.FixedValueB -> Registration.Mode.SINGLE
    is CodeValue2.CustomValue -> throw IllegalArgumentException(ErrorFormatter.unexpectedValue(CodeValue2::class, value))
}

/** The fields both account forms share. */
private fun BankAccount.toAccount3(): Account3 =
    Account3(bankBranchCode = bankBranchCode, accountNumber = accountNumber, iban = iban)

/** The fields both account forms share. */
private fun Account3.toBankAccount(): BankAccount =
    BankAccount(bankBranchCode = bankBranchCode, accountNumber = accountNumber, iban = iban)
