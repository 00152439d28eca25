package analytics.screen

import analytics.source.LoggerHolder
import analytics.tracker.AnalyticsTracker

/**
 * Screen tracker for the APPBINDING_REQUEST / EMAIL screen.
 *
 * Handles sending `trackScreenView` and `sendEvent` calls for email screen interactions.
 */
internal object EmailScreenTracker {
    /** The object itself, for callers that reach it as an instance. */
    val instance: EmailScreenTracker get() = this


	private enum class EmailElementType(val value: String) {
		BUTTON("button"),
		TEXT_FIELD("textfield")
	}

	private enum class EmailTarget(val value: String) {
		CONTINUE("continue"),
		INFO("info"),
		EMAIL("email")
	}

	private enum class EmailClickAction(val value: String) {
		CLICKED("clicked")
	}

	private enum class EmailScreenName(val value: String) {
		/**
		 * Every event from this tracker is sent under this string. Changing it splits the reported
		 * data.
		 */
		APPBINDING_REQUEST_EMAIL("Screen_appBindingRequest_email")
	}

	/**
	 * Invoked per event and not cached, so a logger replaced in LoggerHolder is picked up by the
	 * next call.
	 */
	private var presenterProvider: () -> AnalyticsTracker = LoggerHolder::getLogger

	private val screenName = EmailScreenName.APPBINDING_REQUEST_EMAIL.value

	/** Sends a screen view event for the email screen. */
	fun sendScreenView() {
		presenterProvider().trackScreenView(screenName)
	}

	/** Sends a click event for the continue button. */
	fun sendContinueClick() {
		presenterProvider().sendEvent(
			screenName,
			EmailElementType.BUTTON.value,
			EmailClickAction.CLICKED.value,
			EmailTarget.CONTINUE.value
		)
	}

	/** Sends a click event for the info button. */
	fun sendInfoClick() {
		presenterProvider().sendEvent(
			screenName,
			EmailElementType.BUTTON.value,
			EmailClickAction.CLICKED.value,
			EmailTarget.INFO.value
		)
	}

	/** Sends a click event for the email field. */
	fun sendEmailFieldClick() {
		// Uses the text-field element type, while continue and info use button.
		presenterProvider().sendEvent(
			screenName,
			EmailElementType.TEXT_FIELD.value,
			EmailClickAction.CLICKED.value,
			EmailTarget.EMAIL.value
		)
	}

}
