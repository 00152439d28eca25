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
 * A new account's switch offer as the registration the switch form shows: the product, whether the
 * account is joint, the window of possible switch dates, the more-info and terms pages, the new
 * account, the requirements, and the first and (when there is one) second holder with their
 * address lines. Missing address lines give an empty list.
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
    primaryAddress = PostalAddress(accountHolderName, addressLinesAccountHolder.orEmpty()),
    secondaryAddress = secondAccountHolderName?.let { PostalAddress(it, addressLinesSecondAccountHolder.orEmpty()) },
)

/**
 * The two hidden joint statuses paired in declaration order with the two modes; any other status
 * fails as an unknown value.
 */
private fun CodeValue2.toMode(): Registration.Mode = when (this) {
    CodeValue2.FixedValueA -> Registration.Mode.JOINT
    CodeValue2.FixedValueB -> Registration.Mode.SINGLE
    is CodeValue2.CustomValue -> throw IllegalArgumentException(ErrorFormatter.unexpectedValue(CodeValue2::class, value))
}

/**
 * The kind of switch request an account has: the standard one is a new account's switch, the
 * alternate one waits for the joint account holder's approval (paired by these names; the kinds'
 * wire values are not part of this source). Any other kind fails as an unknown value.
 */
fun PeriodKind.toApprovalType(): ApprovalRequestType = when (this) {
    PeriodKind.Standard -> ApprovalRequestType.NEW
    PeriodKind.Alternate -> ApprovalRequestType.JOINT_ACCOUNT_HOLDER_APPROVAL
    is PeriodKind.Custom -> throw IllegalArgumentException(ErrorFormatter.unexpectedValue(PeriodKind::class, value))
}

/** The fields both account forms share. */
private fun BankAccount.toAccount3(): Account3 =
    Account3(bankBranchCode = bankBranchCode, accountNumber = accountNumber, iban = iban)

/** The fields both account forms share. */
private fun Account3.toBankAccount(): BankAccount =
    BankAccount(bankBranchCode = bankBranchCode, accountNumber = accountNumber, iban = iban)
