/*
 * Reports analytics for the two enrolment start screens, covering both button clicks and events
 * the app raises on its own. Each send method logs a screen view and stores its name in
 * screenName. Every later event reuses that name until the other send method overwrites it. Any
 * track method called before the first send method throws, since screenName is lateinit.
 */
package app.enrolment.tracking

import analytics.source.LoggerHolder

object EnrolmentStartTracker {
  private var trackerProvider = LoggerHolder.instance::getLogger
  private lateinit var screenName: String

  fun sendAppToAppStart() {
    screenName = StartScreen.APP_TO_APP_ENROLMENT_START.value
    trackerProvider().sendScreenView(screenName)
  }

  fun trackCancelClick() {
    trackerProvider().trackEvent(
      screenName,
      elementType = TriggerType.BUTTON.value,
      InteractionAction.CLICKED.value,
      ActionButton.CANCEL.value
    )
  }

  fun trackInfoClick() {
    trackerProvider().trackEvent(
      screenName,
      elementType = TriggerType.BUTTON.value,
      InteractionAction.CLICKED.value,
      ActionButton.INFO.value
    )
  }

  fun sendParentJuniorStart() {
    screenName = StartScreen.APP_TO_APP_PARENT_JUNIOR_START.value
    trackerProvider().sendScreenView(screenName)
  }

  /**
   * Marked automatic rather than button, since the event records a scan and not a tap.
   */
  fun trackQrCodeScan() {
    trackerProvider().trackEvent(
      screenName,
      elementType = TriggerType.AUTOMATIC.value,
      InteractionAction.SCANNED.value,
      ActionButton.QR_CODE.value
    )
  }

  fun trackRetryClick() {
    trackerProvider().trackEvent(
      screenName,
      elementType = TriggerType.BUTTON.value,
      InteractionAction.CLICKED.value,
      ActionButton.RETRY.value
    )
  }

  /**
   * Shares the retry label with trackRetryClick. The automatic trigger and displayed action
   * separate the retry option being shown from a tap on it.
   */
  fun trackRetryDisplayed() {
    trackerProvider().trackEvent(
      screenName,
      elementType = TriggerType.AUTOMATIC.value,
      InteractionAction.DISPLAYED.value,
      ActionButton.RETRY.value
    )
  }

  private enum class StartScreen(val value: String) {
    APP_TO_APP_ENROLMENT_START("Screen_app2AppEnrolment_start"),
    APP_TO_APP_PARENT_JUNIOR_START("Screen_app2AppParentJunior_start")
  }

  private enum class TriggerType(val value: String) {
    BUTTON("button"),
    AUTOMATIC("automatic"),
  }

  private enum class ActionButton(val value: String) {
    QR_CODE("qrCode"),
    INFO("info"),
    RETRY("retry"),
    CANCEL("cancel"),
  }

  private enum class InteractionAction(val value: String) {
    CLICKED("clicked"),
    DISPLAYED("displayed"),
    SCANNED("scanned"),
  }
}
