/*
 * Sends analytics for the geolocation permission request screen: a screen view and clicks on its
 * continue and info buttons, all under one screen label.
 */
package app.permission.analytics

import analytics.source.LoggerHolder
import analytics.tracking.AnalyticsTracker

object GeoPermissionTracker {
  /**
   * The LoggerHolder instance is bound once, but its logger is read again on every event.
   */
  private var loggerProvider: () -> AnalyticsTracker = LoggerHolder.instance::logger
  fun logScreenView() = loggerProvider().screenView(label)
  fun logContinueClick() = loggerProvider().track(
    label,
    ElementType.BUTTON.label,
    ClickEvent.CLICKED.label,
    ButtonLabel.CONTINUE.label
  )
  fun logInfoClick() = loggerProvider().track(
    label,
    ElementType.BUTTON.label,
    ClickEvent.CLICKED.label,
    ButtonLabel.INFO.label
  )
  private val label = ScreenName.REQUEST_GEO_LOCATION_PERMISSION.label

  private enum class ScreenName(val label: String) {
    REQUEST_GEO_LOCATION_PERMISSION("Screen_geoLocation_requestPermission")
  }

  private enum class ElementType(val label: String) {
    BUTTON("button")
  }

  private enum class ButtonLabel(val label: String) {
    CONTINUE("continue"),
    INFO("info")
  }

  private enum class ClickEvent(val label: String) {
    CLICKED("clicked")
  }
}
