/*
 * Reports analytics for the two enrolment success screens and their finish button. A send method
 * logs the screen view and stores the screen name that trackFinishClick then reports. A send call
 * must therefore come first, or reading the lateinit name throws.
 */
package app.enrolment.tracking

import analytics.source.LoggerHolder

object EnrolmentSuccessTracker {
  /**
   * Bound to LoggerHolder.instance once when the object initialises, but getLogger runs again on
   * every event.
   */
  private var trackerProvider = LoggerHolder.instance::getLogger
  private lateinit var screenName: String

  fun sendAppToAppSuccess() {
    screenName = SuccessScreen.APP_TO_APP_ENROLMENT_SUCCESS.value
    trackerProvider().sendScreenView(screenName)
  }

  fun trackFinishClick() {
    trackerProvider().trackEvent(
      screenName,
      elementType = ElementType.BUTTON.value,
      ClickAction.CLICKED.value,
      FinishButton.FINISH.value
    )
  }

  fun sendParentJuniorSuccess() {
    screenName = SuccessScreen.PARENT_TO_JUNIOR_ENROLMENT_SUCCESS.value
    trackerProvider().sendScreenView(screenName)
  }

  enum class SuccessScreen(val value: String) {
    APP_TO_APP_ENROLMENT_SUCCESS("Screen_app2AppEnrolment_success"),
    PARENT_TO_JUNIOR_ENROLMENT_SUCCESS("Screen_app2AppParentJunior_success")
  }

  private enum class ElementType(val value: String) {
    BUTTON("button"),
  }

  private enum class ClickAction(val value: String) {
    CLICKED("clicked"),
  }

  private enum class FinishButton(val value: String) {
    FINISH("finish")
  }

}
