package analytics.screen

import analytics.source.LoggerHolder
import analytics.tracker.AnalyticsTracker

/**
 * Screen tracker for the APPBINDING_REQUEST / SUMMARY screen.
 *
 * Handles sending `trackScreenView` and `sendEvent` calls for summary screen interactions.
 */
internal object SummaryScreenTracker {
    /** The object itself, for callers that reach it as an instance. */
    val instance: SummaryScreenTracker get() = this


	/** Element types for the summary screen. */
	private enum class SummaryElementType(val value: String) {
		BUTTON("button")
	}

	/** Target identifiers used in summary screen events. */
	private enum class SummaryTarget(val value: String) {
		CONTINUE("continue"),
		INFO("info")
	}

	/** Click actions for summary screen events. */
	private enum class SummaryClickAction(val value: String) {
		CLICKED("clicked")
	}

	/** Screen name strings for the summary screen. */
	private enum class SummaryScreenName(val value: String) {
		/**
		 * All summary events are reported under this string. Changing it separates new data from
		 * earlier reports.
		 */
		APPBINDING_REQUEST_SUMMARY("Screen_appBindingRequest_summary")
	}

	/**
	 * Calls LoggerHolder.getLogger on each event rather than keeping the first logger it sees.
	 */
	private var presenterProvider: () -> AnalyticsTracker = LoggerHolder::getLogger

	private val screenName = SummaryScreenName.APPBINDING_REQUEST_SUMMARY.value

	/** Sends a screen view event for the summary screen. */
	fun sendScreenView() {
		presenterProvider().trackScreenView(screenName)
	}

	/** Sends a click event for the continue button. */
	fun sendContinueClick() {
		// Continue and info share element type and click action, so only the target tells them
		// apart.
		presenterProvider().sendEvent(
			screenName,
			SummaryElementType.BUTTON.value,
			SummaryClickAction.CLICKED.value,
			SummaryTarget.CONTINUE.value
		)
	}

	/** Sends a click event for the info button. */
	fun sendInfoClick() {
		presenterProvider().sendEvent(
			screenName,
			SummaryElementType.BUTTON.value,
			SummaryClickAction.CLICKED.value,
			SummaryTarget.INFO.value
		)
	}

}
