/*
 * Declares debug feature flags, each with a key, a label, a description and a fixed default that
 * isEnabled reports. Entries that pass no enabled argument fall back to off.
 */
package app.domain2

import app.config3.FeatureFlag

/**
 * Because enabled defaults to false, only the four entries that pass enabled = true start on:
 * CARD_PIN_DISPLAY, PUSH_MESSAGING_SETTINGS, NATIVE_SERVICE_SCREEN and PRIVATE_CHAT.
 */
enum class DebugFeature(override val key: String, private val label: String, private val description: String,
                        private val enabled: Boolean = false) : FeatureFlag {
  SKIP_IDENTITY_SCANNER(
      "feature.skip_identity_scanner",
      "Skip Identity scanner",
      "Skip identity scanner (Fourthline) in identification flow. Useful for emulators and automated tests"
  ),
  SHORT_SESSION_TIMEOUT(
      "feature.shortSessionTimeout",
      "Short session timeout",
      "Set the session timeout to 10 seconds instead of 5 minutes"
  ),
  CARD_PIN_DISPLAY(
      "feature.cardPinDisplay",
      "Card Pin Display",
      "Show card pin display screen to get your current pin",
      enabled = true
  ),
  PUSH_MESSAGING_SETTINGS(
      "feature.pushMessagingSettings",
      "Push Messaging Settings",
      "Allow to access push notification settings from the more menu",
      enabled = true
  ),
  NATIVE_SERVICE_SCREEN(
      "feature.nativeServiceScreen",
      "Native Service Screen",
      "Shows native service screen instead of webview",
      enabled = true
  ),
  /**
   * Shares its name with AppFeature.PRIVATE_CHAT but has a different key and a different default
   * (on here, off there), so the two are separate flags.
   */
  PRIVATE_CHAT(
      "feature.privateChat",
      "Private Chat",
      "Allow access to chat from the service menu",
      enabled = true
  ),
  /**
   * Keys here mix underscore and camelCase styles, so any lookup must use each key exactly as
   * written.
   */
  ALLOW_SCREEN_ROTATION(
    "feature.allow_screen_rotation",
    "Allow screen rotation (experimental)",
    "Allow experimental screen rotation for testing activity recreation via configuration change"
  ),
  NEW_REGISTRATION_BOARD(
    "feature.newRegistrationBoard",
    "New Registration Board",
    "Enables the new registration flow"
  ),
  GOOGLE_PAY(
    "feature.googlePay",
    "Google Pay",
    "Google Pay promotion and functionality in Cards"
  )
  ;

  override fun isEnabled() = enabled

}
