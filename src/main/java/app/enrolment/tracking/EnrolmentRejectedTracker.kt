/*
 * Reports analytics for the two enrolment rejected screens, with one finish-button event shared by
 * both. A send method logs a screen view and records its screen name. trackFinishClick reuses that
 * name, so it must follow a send call or the lateinit read throws.
 */
package app.enrolment.tracking

import analytics.source.LoggerHolder

object EnrolmentRejectedTracker {
  private var trackerProvider = LoggerHolder.instance::getLogger
  private lateinit var screenName: String

  fun sendAppToAppRejected() {
    screenName = RejectedScreen.APP_TO_APP_ENROLMENT_REJECTED.value
    trackerProvider().sendScreenView(screenName)
  }

  /**
   * Logged under the screen from the most recent send call.
   */
  fun trackFinishClick() {
    trackerProvider().trackEvent(
      screenName,
      elementType = ElementType.BUTTON.value,
      ClickAction.CLICKED.value,
      FinishButton.FINISH.value
    )
  }

  fun sendParentJuniorRejected() {
    screenName = RejectedScreen.PARENT_TO_JUNIOR_ENROLMENT_REJECTED.value
    trackerProvider().sendScreenView(screenName)
  }

  enum class RejectedScreen(val value: String) {
    APP_TO_APP_ENROLMENT_REJECTED("Screen_app2AppEnrolment_rejected"),
    PARENT_TO_JUNIOR_ENROLMENT_REJECTED("Screen_app2AppParentJunior_rejected")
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
