package analytics.screen

import analytics.source.LoggerHolder
import analytics.tracker.AnalyticsTracker

/**
 * Screen tracker for the APPBINDING_REQUEST / DATE_OF_BIRTH screen.
 *
 * Handles sending `trackScreenView` and `sendEvent` calls for date of birth screen interactions.
 */
internal object DateOfBirthScreenTracker {
    /** The object itself, for callers that reach it as an instance. */
    val instance: DateOfBirthScreenTracker get() = this


	private enum class DateOfBirthElementType(val value: String) {
		BUTTON("button"),
		TEXT_FIELD("textfield")
	}

	/**
	 * The value strings are the target identifiers sent with each event. Renaming one changes the
	 * reported data.
	 */
	private enum class DateOfBirthTarget(val value: String) {
		CONTINUE("continue"),
		INFO("info"),
		DATE_OF_BIRTH("dateOfBirth")
	}

	private enum class DateOfBirthClickAction(val value: String) {
		CLICKED("clicked")
	}

	private enum class DateOfBirthScreenName(val value: String) {
		APPBINDING_REQUEST_DATE_OF_BIRTH("Screen_appBindingRequest_dateOfBirth")
	}

	/**
	 * Resolved on every call rather than cached, so each event goes to whatever logger
	 * LoggerHolder returns at that moment.
	 */
	private var presenterProvider: () -> AnalyticsTracker = LoggerHolder::getLogger

	private val screenName = DateOfBirthScreenName.APPBINDING_REQUEST_DATE_OF_BIRTH.value

	/** Sends a screen view event for the date of birth screen. */
	fun sendScreenView() {
		presenterProvider().trackScreenView(screenName)
	}

	/** Sends a click event for the continue button. */
	fun sendContinueClick() {
		presenterProvider().sendEvent(
			screenName,
			DateOfBirthElementType.BUTTON.value,
			DateOfBirthClickAction.CLICKED.value,
			DateOfBirthTarget.CONTINUE.value
		)
	}

	/** Sends a click event for the info button. */
	fun sendInfoClick() {
		presenterProvider().sendEvent(
			screenName,
			DateOfBirthElementType.BUTTON.value,
			DateOfBirthClickAction.CLICKED.value,
			DateOfBirthTarget.INFO.value
		)
	}

	/** Sends a click event for the date of birth field. */
	fun sendDateOfBirthFieldClick() {
		// The field is reported with the text-field element type, unlike the continue and info
		// buttons.
		presenterProvider().sendEvent(
			screenName,
			DateOfBirthElementType.TEXT_FIELD.value,
			DateOfBirthClickAction.CLICKED.value,
			DateOfBirthTarget.DATE_OF_BIRTH.value
		)
	}

}
