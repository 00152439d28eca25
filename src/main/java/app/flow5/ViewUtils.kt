package app.flow5

import android.os.Build
import android.view.View
import android.view.accessibility.AccessibilityEvent
import android.view.accessibility.AccessibilityManager
import android.view.inputmethod.InputMethodManager
import app.strings.StringLookup
import app.flow5.announceForAccessibility as sendAnnouncement

/** Makes the receiver invisible and occupy no space in the layout. */
fun View.hideView() {
	visibility = View.GONE
}

/** Hides the soft keyboard from the window of this [View]. */
fun View.hideKeyboard() {
	(this.context.getSystemService(StringLookup.decode(22170)) as InputMethodManager)
		.hideSoftInputFromWindow(/* windowToken = */ windowToken, /* flags = */ 0)
}

/** Makes the receiver invisible and occupy space in the layout. */
fun View.makeInvisible() {
	visibility = View.INVISIBLE
}

/**
 * Utility to dispatch an [AccessibilityEvent] of type
 * [AccessibilityEvent.TYPE_ANNOUNCEMENT], only when accessibility is currently enabled on the
 * device.
 *
 * @param text Localized and formatted text containing what should be spoken.
 */
fun View.announceForAccessibility(text: String) {
	val accessibilityManager =
		context.getSystemService(StringLookup.decode(22175)) as AccessibilityManager
	// sendAccessibilityEventUnchecked skips the enabled check, so it is done here.
	if (!accessibilityManager.isEnabled) {
		return
	}
	val event: AccessibilityEvent? = when {
		// The public constructor exists from API 30. Earlier levels use the pooled obtain().
		Build.VERSION.SDK_INT >= Build.VERSION_CODES.R -> AccessibilityEvent(/* eventType = */ AccessibilityEvent.TYPE_ANNOUNCEMENT)
		else -> AccessibilityEvent.obtain(/* eventType = */ AccessibilityEvent.TYPE_ANNOUNCEMENT)
	}
	event?.run {
		this.text.add(/* element = */ text)
		// Marks the event source as enabled.
		this.isEnabled = true
		this@announceForAccessibility.sendAccessibilityEventUnchecked(/* event = */ this)
	}
}

/** Makes the receiver visible and take up space in the layout */
fun View.showView() {
	visibility = View.VISIBLE
}

/** Static entry points for the [View] helpers above, as the Java and Kotlin callers name them. */
object ViewUtils {
	@JvmStatic
	fun hideView(view: View) = view.hideView()

	@JvmStatic
	fun showView(view: View) = view.showView()

	@JvmStatic
	fun makeInvisible(view: View) = view.makeInvisible()

	@JvmStatic
	fun hideKeyboard(view: View) = view.hideKeyboard()

	@JvmStatic
	fun announceForAccessibility(view: View, text: String) = view.sendAnnouncement(text)
}

/**
 * [announceForAccessibility] above, under a name that [View.announceForAccessibility] of the
 * platform does not shadow.
 */
fun View.announceForAccessibility2(text: String) = sendAnnouncement(text)

/** Builds accessibility events of a given type. */
object AccessibilityEventFactory {
	/** A new event of [eventType]; the public constructor exists from API 30. */
	fun create(eventType: Int): AccessibilityEvent? =
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) AccessibilityEvent(eventType)
		else AccessibilityEvent.obtain(eventType)
}
