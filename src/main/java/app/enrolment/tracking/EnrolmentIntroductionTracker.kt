/*
 * Reports analytics for a single introduction screen with one screen-view method and three click
 * methods. All of them share a fixed screen name and fetch the logger through trackerProvider when
 * called. Because the name is set when the object is initialised, the methods may be called in any
 * order.
 */
package app.enrolment.tracking

import analytics.source.LoggerHolder

object EnrolmentIntroductionTracker {
  private var trackerProvider = LoggerHolder.instance::getLogger
  /**
   * Fixed at initialisation, so click events never depend on sendParentJuniorIntroduction having
   * run first.
   */
  private val screenName: String = IntroductionScreen.APP_TO_APP_PARENT_JUNIOR_INTRODUCTION.value

  fun trackContinueClick() {
    trackerProvider().trackEvent(
      screenName,
      elementType = ElementType.BUTTON.value,
      ClickAction.CLICKED.value,
      IntroButton.CONTINUE.value
    )
  }

  fun trackLinkClick() {
    trackerProvider().trackEvent(
      screenName,
      elementType = ElementType.BUTTON.value,
      ClickAction.CLICKED.value,
      IntroButton.LINK.value
    )
  }

  fun trackInfoClick() {
    trackerProvider().trackEvent(
      screenName,
      elementType = ElementType.BUTTON.value,
      ClickAction.CLICKED.value,
      IntroButton.INFO.value
    )
  }

  fun sendParentJuniorIntroduction() {
    trackerProvider().sendScreenView(screenName)
  }

  enum class IntroductionScreen(val value: String) {
    APP_TO_APP_PARENT_JUNIOR_INTRODUCTION("Screen_app2AppParentJunior_introduction")
  }

  private enum class ElementType(val value: String) {
    BUTTON("button"),
  }

  private enum class ClickAction(val value: String) {
    CLICKED("clicked"),
  }

  private enum class IntroButton(val value: String) {
    CONTINUE("continue"),
    INFO("info"),
    LINK("link")
  }
}
