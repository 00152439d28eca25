package app.account8

import app.approval.DateFilter
import app.approval.ScheduleEntry
import app.finance.BankAccount
import app.model10.Account3
import app.model10.AccountSwitchRequest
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

/** The fields both account forms share. */
private fun BankAccount.toAccount3(): Account3 =
    Account3(bankBranchCode = bankBranchCode, accountNumber = accountNumber, iban = iban)

/** The fields both account forms share. */
private fun Account3.toBankAccount(): BankAccount =
    BankAccount(bankBranchCode = bankBranchCode, accountNumber = accountNumber, iban = iban)
