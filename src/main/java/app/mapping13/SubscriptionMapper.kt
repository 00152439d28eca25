/*
 * Converts an Action into a StateHolder whose ConnectionState is chosen by action type.
 * mapSubscription feeds mapCondition, which reads the optional details DTO only where a state
 * needs it and calls mapBankAccount only for the failed state.
 */
package app.mapping13

import app.challenge.ConnectionState
import app.challenge.StateHolder
import app.endpoint.ErrorFormatter
import app.finance.BankAccount
import app.logging.AppLog
import app.model10.Action
import app.model10.Action.ActionType
import app.model10.SubscriptionDetailsDto
import app.strings.bk_2

fun mapSubscription(action: Action): StateHolder {
  return StateHolder(
    action.name,
    mapCondition(action.type, action.actionParameters)
  )
}

fun mapCondition(
  type: ActionType,
  params: SubscriptionDetailsDto?,
): ConnectionState {
  return when (type) {
    ActionType.Type12580 -> ConnectionState.Idle
    ActionType.Type12507 -> ConnectionState.Offline
    // A null DTO or a null active flag counts as inactive and gives Active(false); Stopped follows
    // the same rule.
    ActionType.Type12446 -> ConnectionState.Active(params?.active ?: false)
    ActionType.Type12465 -> ConnectionState.Paused
    ActionType.Type12484 -> ConnectionState.Stopped(params?.active ?: false)
    ActionType.Type11915 -> {
      // Only this branch requires the DTO. requireNotNull throws IllegalArgumentException with the
      // formatted message if params, title or message is null, and smart-casts each one to
      // non-null afterwards.
      requireNotNull(params) { ErrorFormatter.formatRequiredError(Action::class, bk_2.a(36049)) }
      ConnectionState.Failed(
        requireNotNull(params.title) {
          ErrorFormatter.formatRequiredError(SubscriptionDetailsDto::class, bk_2.a(36048))
        },
        requireNotNull(params.message) {
          ErrorFormatter.formatRequiredError(SubscriptionDetailsDto::class, bk_2.a(36047))
        },
        mapBankAccount(params)
      )
    }

    // Unrecognised action types are logged and treated as done
    is ActionType.CustomType -> {
      AppLog.rootTree.log(ErrorFormatter.formatSimpleError(ActionType::class, type.value))
      ConnectionState.Done
    }
  }
}

/**
 * Copies the five bank fields one to one, with no checks.
 */
fun mapBankAccount(params: SubscriptionDetailsDto): BankAccount {
  return BankAccount(
    bankBranchCode = params.bankBranchCode,
    accountNumber = params.accountNumber,
    iban = params.iban,
    foreignAccountNumber = params.foreignAccountNumber,
    bic = params.bic,
  )
}
