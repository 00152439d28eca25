package analytics.screen

import analytics.source.LoggerHolder
import analytics.tracker.AnalyticsTracker

/**
 * Screen tracker for the APPBINDING_REQUEST / FULL_NAME screen.
 *
 * Handles sending `trackScreenView` and `sendEvent` calls for full name screen interactions.
 */
internal object FullNameScreenTracker {
    /** The object itself, for callers that reach it as an instance. */
    val instance: FullNameScreenTracker get() = this


	private enum class FullNameElementType(val value: String) {
		BUTTON("button"),
		TEXT_FIELD("textfield")
	}

	/**
	 * The surname prefix has its own target, separate from the surname, so clicks on the two
	 * fields are counted apart.
	 */
	private enum class FullNameTarget(val value: String) {
		CONTINUE("continue"),
		INFO("info"),
		FIRSTNAME("firstName"),
		SURNAME_PREFIX("surNamePrefix"),
		SURNAME("surName")
	}

	private enum class FullNameClickAction(val value: String) {
		CLICKED("clicked")
	}

	private enum class FullNameScreenName(val value: String) {
		/**
		 * Every event from this tracker shares this screen name. The value sent is this string,
		 * not the enum constant name.
		 */
		APPBINDING_REQUEST_FULL_NAME("Screen_appBindingRequest_fullName")
	}

	/**
	 * Looked up through LoggerHolder on each call, so events reach the logger that is current when
	 * they are sent.
	 */
	private var presenterProvider: () -> AnalyticsTracker = LoggerHolder::getLogger

	private val screenName = FullNameScreenName.APPBINDING_REQUEST_FULL_NAME.value

	/** Sends a screen view event for the full name screen. */
	fun sendScreenView() {
		presenterProvider().trackScreenView(screenName)
	}

	/** Sends a click event for the continue button. */
	fun sendContinueClick() {
		presenterProvider().sendEvent(
			screenName,
			FullNameElementType.BUTTON.value,
			FullNameClickAction.CLICKED.value,
			FullNameTarget.CONTINUE.value
		)
	}

	/** Sends a click event for the info button. */
	fun sendInfoClick() {
		presenterProvider().sendEvent(
			screenName,
			FullNameElementType.BUTTON.value,
			FullNameClickAction.CLICKED.value,
			FullNameTarget.INFO.value
		)
	}

	/** Sends a click event for the first name field. */
	fun sendFirstNameFieldClick() {
		// All three name fields send the text-field element type. Only the target differs between
		// them.
		presenterProvider().sendEvent(
			screenName,
			FullNameElementType.TEXT_FIELD.value,
			FullNameClickAction.CLICKED.value,
			FullNameTarget.FIRSTNAME.value
		)
	}

	/** Sends a click event for the surname prefix field. */
	fun sendSurnamePrefixFieldClick() {
		presenterProvider().sendEvent(
			screenName,
			FullNameElementType.TEXT_FIELD.value,
			FullNameClickAction.CLICKED.value,
			FullNameTarget.SURNAME_PREFIX.value
		)
	}

	/** Sends a click event for the surname field. */
	fun sendSurnameFieldClick() {
		presenterProvider().sendEvent(
			screenName,
			FullNameElementType.TEXT_FIELD.value,
			FullNameClickAction.CLICKED.value,
			FullNameTarget.SURNAME.value
		)
	}

}
