/*
 * Sends screen views and button-click events for the two enrolment confirmation screens through
 * the logger from LoggerHolder. One of the two send methods must run first, because it records the
 * screen name that trackScreenView and every click method reuse, and the last one called decides
 * the screen for all later events.
 */
package app.enrolment.tracking

import analytics.source.LoggerHolder

object EnrolmentConfirmationTracker {
  /**
   * Bound reference: LoggerHolder.instance is read once when this object initialises, but
   * getLogger runs again on every call.
   */
  private var trackerProvider = LoggerHolder.instance::getLogger
  /**
   * This lateinit property throws UninitializedPropertyAccessException if it is read before either
   * send method assigns it.
   */
  private lateinit var screenName: String

  fun sendAppToAppConfirmation() {
    screenName = ConfirmationScreen.APP_TO_APP_ENROLMENT_CONFIRMATION.value
    trackerProvider().sendScreenView(screenName)
  }

  /** Sends the view of the screen that the last send method chose. */
  fun trackScreenView() {
    trackerProvider().sendScreenView(screenName)
  }

  fun trackConfirmClick() {
    trackerProvider().trackEvent(
      screenName,
      elementType = ElementType.BUTTON.value,
      ClickAction.CLICKED.value,
      ButtonLabel.CONFIRM.value
    )
  }

  fun trackInfoClick() {
    trackerProvider().trackEvent(
      screenName,
      elementType = ElementType.BUTTON.value,
      ClickAction.CLICKED.value,
      ButtonLabel.INFO.value
    )
  }

  fun sendParentJuniorConfirmation() {
    screenName = ConfirmationScreen.PARENT_TO_JUNIOR_ENROLMENT_CONFIRMATION.value
    trackerProvider().sendScreenView(screenName)
  }

  fun trackRejectClick() {
    trackerProvider().trackEvent(
      screenName,
      elementType = ElementType.BUTTON.value,
      ClickAction.CLICKED.value,
      ButtonLabel.REJECT.value
    )
  }

  /**
   * The value strings, not the constant names, are what reach the logger as screen names.
   */
  private enum class ConfirmationScreen(val value: String) {
    APP_TO_APP_ENROLMENT_CONFIRMATION("Screen_app2AppEnrolment_confirmation"),
    PARENT_TO_JUNIOR_ENROLMENT_CONFIRMATION("Screen_app2AppParentJunior_confirmation")
  }

  private enum class ElementType(val value: String) {
    BUTTON("button"),
  }

  private enum class ClickAction(val value: String) {
    CLICKED("clicked"),
  }

  private enum class ButtonLabel(val value: String) {
    INFO("info"),
    CONFIRM("confirm"),
    REJECT("reject"),
  }
}
