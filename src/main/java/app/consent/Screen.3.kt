package app.consent

import kotlinx.serialization.Serializable

/**
 * Sealed, so an exhaustive when over Screen must handle every subclass here.
 */
sealed class Screen {

  @Serializable
  object Accepted : Screen()

  @Serializable
  data object Cancel : Screen()

  @Serializable
  data class AmountForm(
    val title: String,
    val helpPage: String,
    val amounts: Map<String, String>,
    val amountPlaceholder: String,
    val frequencies: Map<String, String>,
    val frequencyPlaceholder: String,
    val frequencyDefaultAnswer: String,
  ) : Screen()

  /** Yes / No confirmation screen. */
  @Serializable
  data class Confirm(
    val title: String,
    val buttonYesText: String,
    val buttonNoText: String,
    val helpPage: String,
  ) : Screen()

  data class Notice(
    val title: String,
    val subtitle: String,
    val primaryText: String,
    val secondaryText: String,
    val footerText: String,
    val valueLabels: Map<String, String>,
    val valueHints: Map<String, String>,
  ) : Screen()
}
