package analytics.screen

import analytics.source.LoggerHolder
import analytics.tracker.AnalyticsTracker

/**
 * Screen tracker for the APPBINDING_REQUEST / REGISTRATION screen.
 *
 * Handles sending `trackScreenView` and `sendEvent` calls for registration screen interactions.
 */
internal object RegistrationScreenTracker {
    /** The object itself, for callers that reach it as an instance. */
    val instance: RegistrationScreenTracker get() = this


	/** Element types for the registration screen. */
	private enum class RegistrationElementType(val value: String) {
		BUTTON("button")
	}

	private enum class RegistrationTarget(val value: String) {
		CONTINUE("continue"),
		INFO("info")
	}

	private enum class RegistrationClickAction(val value: String) {
		CLICKED("clicked")
	}

	private enum class RegistrationScreenName(val value: String) {
		/**
		 * The sent screen name ends in "requested", while the enum name says REGISTRATION. Reports
		 * use the string value.
		 */
		REGISTRATION_APPBINDING_REQUESTED("Screen_appBindingRequest_requested")
	}

	/**
	 * Evaluated on every send, so the logger is fetched from LoggerHolder per event.
	 */
	private var presenterProvider: () -> AnalyticsTracker = LoggerHolder::getLogger

	private val screenName = RegistrationScreenName.REGISTRATION_APPBINDING_REQUESTED.value

	/** Sends a screen view event for the registration screen. */
	fun sendScreenView() {
		presenterProvider().trackScreenView(screenName)
	}

	/** Sends a click event for the continue button. */
	fun sendContinueClick() {
		// Continue and info differ only in target. Both are sent as button clicks.
		presenterProvider().sendEvent(
			screenName,
			RegistrationElementType.BUTTON.value,
			RegistrationClickAction.CLICKED.value,
			RegistrationTarget.CONTINUE.value
		)
	}

	/** Sends a click event for the info button. */
	fun sendInfoClick() {
		presenterProvider().sendEvent(
			screenName,
			RegistrationElementType.BUTTON.value,
			RegistrationClickAction.CLICKED.value,
			RegistrationTarget.INFO.value
		)
	}

}
