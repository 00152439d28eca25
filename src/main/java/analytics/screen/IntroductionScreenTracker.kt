package analytics.screen

import analytics.source.LoggerHolder
import analytics.tracker.AnalyticsTracker

/**
 * Screen tracker for the APPBINDING_REQUEST / INTRODUCTION screen.
 *
 * Handles sending `trackScreenView` and `sendEvent` calls for introduction screen interactions.
 */
internal object IntroductionScreenTracker {
    /** The object itself, for callers that reach it as an instance. */
    val instance: IntroductionScreenTracker get() = this


	/**
	 * This screen has only buttons, so every click event carries the button element type.
	 */
	private enum class IntroductionElementType(val value: String) {
		BUTTON("button")
	}

	private enum class IntroductionTarget(val value: String) {
		CONTINUE("continue"),
		INFO("info")
	}

	private enum class IntroductionClickAction(val value: String) {
		CLICKED("clicked")
	}

	private enum class IntroductionScreenName(val value: String) {
		/**
		 * Events are reported under this string value, not under the enum constant name.
		 */
		APPBINDING_REQUEST_INTRODUCTION("Screen_appBindingRequest_introduction")
	}

	/**
	 * Calls LoggerHolder.getLogger each time an event is sent instead of holding on to one logger.
	 */
	private var presenterProvider: () -> AnalyticsTracker = LoggerHolder::getLogger

	private val screenName = IntroductionScreenName.APPBINDING_REQUEST_INTRODUCTION.value

	/** Sends a screen view event for the introduction screen. */
	fun sendScreenView() {
		presenterProvider().trackScreenView(screenName)
	}

	/** Sends a click event for the continue button. */
	fun sendContinueClick() {
		presenterProvider().sendEvent(
			screenName,
			IntroductionElementType.BUTTON.value,
			IntroductionClickAction.CLICKED.value,
			IntroductionTarget.CONTINUE.value
		)
	}

	/** Sends a click event for the info button. */
	fun sendInfoClick() {
		presenterProvider().sendEvent(
			screenName,
			IntroductionElementType.BUTTON.value,
			IntroductionClickAction.CLICKED.value,
			IntroductionTarget.INFO.value
		)
	}

}
