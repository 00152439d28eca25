/*
 * Turns two request types into SealedMessage values by switching on their Symbol field.
 * toActionModel maps each authorisation state of AppBindingData to a message and carries the
 * registration token for variant A. toExtendedActionModel accepts only variants H, B and J, and
 * builds a device-info message for B from the request's fields. Both throw
 * IllegalArgumentException for states they reject, and both report any SymbolVariantJ instance to
 * the app log and return StopMessage. The two functions share no state and can be called in any
 * order.
 */
package app.mapping16

import app.endpoint.ErrorFormatter
import app.logging.Logging
import messages2.SealedMessage
import app.model10.AppBindingData
import app.model10.ExtendedActionRequest
import app.model10.Symbol
import app.strings.StringLookup

object ActionMapper {

    fun AppBindingData.toActionModel(): SealedMessage {
        var action: SealedMessage? = null

        // The when covers every Symbol case with no else branch, so each state must be listed
        // here. Object variants match by equality, while SymbolVariantJ matches by type because it
        // carries a value.
        when (appToAppBindingAuthorisationState) {
            Symbol.SymbolVariantA -> {
                // Variant A needs a registration token; without one, an error is raised naming
                // AppBindingData.
                action = if (appToAppBindingRegistrationToken != null)
                    SealedMessage.TextMessage(appToAppBindingRegistrationToken)
                else
                    throw IllegalArgumentException(
                        ErrorFormatter.formatError(AppBindingData::class, StringLookup.lookup(49873))
                    )
            }
            Symbol.SymbolVariantB  -> {
                action = SealedMessage.CancelMessage
            }
            Symbol.SymbolVariantC  -> {
                action = SealedMessage.ResetMessage
            }
            Symbol.SymbolVariantE  -> {
                action = SealedMessage.CloseMessage
            }
            Symbol.SymbolVariantF  -> {
                action = SealedMessage.PingMessage
            }
            Symbol.SymbolVariantG -> {
                action = SealedMessage.RetryMessage
            }
            Symbol.SymbolVariantH -> {
                // Variant H is rejected here, although toExtendedActionModel maps it to
                // DoneMessage.
                action = throw IllegalArgumentException(StringLookup.lookup(49874))
            }
            Symbol.SymbolVariantI -> {
                action = SealedMessage.AckMessage
            }
            is Symbol.SymbolVariantJ -> {
                // The J instance's value is logged before the state falls back to StopMessage.
                Logging.AppLog.report(ErrorFormatter.formatSimpleError(Symbol::class, appToAppBindingAuthorisationState.value))
                action = SealedMessage.StopMessage
            }
        }

        // Every branch either assigns a message or throws, so action is set by this point.
        return action
    }

    fun ExtendedActionRequest.toExtendedActionModel(): SealedMessage {
        var action: SealedMessage? = null

        when(symbol) {
            Symbol.SymbolVariantH -> {
                action = SealedMessage.DoneMessage
            }
            Symbol.SymbolVariantB -> {
                // All six fields are required, while personName is passed through as it is, even
                // if null.
                action = if (token != null && deviceType != null && manufacturer != null && model != null && osName != null && osVersion != null) {
                    SealedMessage.DeviceInfoMessage(
                        requireNotNull(token),
                        requireNotNull(deviceType),
                        requireNotNull(manufacturer),
                        requireNotNull(model),
                        requireNotNull(osName),
                        requireNotNull(osVersion),
                        personName
                    )
                } else {
                    // Fields are checked in this order, so only the first missing one is reported.
                    // For example, if both token and model are null, the error uses token's
                    // message.
                    when {
                        token == null -> throw IllegalArgumentException(ErrorFormatter.formatError(ExtendedActionRequest::class, StringLookup.lookup(49881)))
                        deviceType == null -> throw IllegalArgumentException(ErrorFormatter.formatError(ExtendedActionRequest::class, StringLookup.lookup(49880)))
                        manufacturer == null -> throw IllegalArgumentException(ErrorFormatter.formatError(ExtendedActionRequest::class, StringLookup.lookup(49879)))
                        model == null -> throw IllegalArgumentException(ErrorFormatter.formatError(ExtendedActionRequest::class, StringLookup.lookup(49878)))
                        osName == null -> throw IllegalArgumentException(ErrorFormatter.formatError(ExtendedActionRequest::class, StringLookup.lookup(49877)))
                        osVersion == null -> throw IllegalArgumentException(ErrorFormatter.formatError(ExtendedActionRequest::class, StringLookup.lookup(49876)))
                        else -> throw IllegalStateException(ErrorFormatter.formatError(ExtendedActionRequest::class, StringLookup.lookup(49876)))
                    }
                }
            }
            // These variants share one rejection message with variant A.
            Symbol.SymbolVariantC, Symbol.SymbolVariantE, Symbol.SymbolVariantG, Symbol.SymbolVariantF,
                Symbol.SymbolVariantI -> {
                action = throw IllegalArgumentException(StringLookup.lookup(49882))
            }
            Symbol.SymbolVariantA -> {
                action = throw IllegalArgumentException(StringLookup.lookup(49882))
            }
            is Symbol.SymbolVariantJ -> {
                Logging.AppLog.report(ErrorFormatter.formatSimpleError(Symbol::class, symbol.value))
                action = SealedMessage.StopMessage
            }
        }

        return action
    }
}
