package app.model7

import kotlinx.serialization.Serializable

/**
 * Card brand of a card payment; schemes the app does not know are UNKNOWN.
 */
@Serializable
enum class CardScheme {
    VISA,
    MASTERCARD,
    UNKNOWN
}
