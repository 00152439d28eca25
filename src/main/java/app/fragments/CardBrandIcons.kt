/*
 * Maps a CardPayment's cardProvider scheme to Android resource ids, with null for UNKNOWN so
 * callers can skip that brand. The object wraps both extension lookups as plain functions that
 * take the payment as an argument.
 */
package app.fragments

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import app.model7.CardPayment
import app.model7.CardScheme
import app.strings.DrawableResources
import app.strings.StringIds

/**
 * Gives a drawable id, for example VISA yields DrawableResources.icVisa.
 */
@DrawableRes
public fun CardPayment.getCardIconAlt(): Int? = when (cardProvider) {
  CardScheme.VISA -> DrawableResources.icVisa
  CardScheme.MASTERCARD -> DrawableResources.icMastercard
  CardScheme.UNKNOWN -> null
}

/**
 * Gives a string id, for example MASTERCARD yields StringIds.mastercard.
 */
@StringRes
public fun CardPayment.getCardIcon(): Int? = when (cardProvider) {
  CardScheme.VISA -> StringIds.visa
  CardScheme.MASTERCARD -> StringIds.mastercard
  CardScheme.UNKNOWN -> null
}

/**
 * The two lookups above called with the payment as argument.
 */
object CardBrandIcons {
  @DrawableRes
  fun getCardIconAlt(payment: CardPayment): Int? = payment.getCardIconAlt()

  @StringRes
  fun getCardIcon(payment: CardPayment): Int? = payment.getCardIcon()
}
