package app.ui.util

import android.os.Build
import android.view.View
import android.view.accessibility.AccessibilityEvent
import android.view.accessibility.AccessibilityManager
import app.flow5.AccessibilityEventFactory
import app.inputfield.BaseField
import app.strings.bk_2

/**
 * Announce text using the accessibility service
 * @param dynamicTextFields fields whose selected choices are announced
 */
fun View.announceText(dynamicTextFields: List<BaseField>) {
    val accessibilityManager = context.getSystemService(bk_2.a(16012)) as AccessibilityManager
    if (!accessibilityManager.isEnabled) return
    // Falls back to the bk_2 default when a field has no choice for its current action. toString
    // joins the entries as "[a, b]".
    val text = dynamicTextFields
        .map { it.choices.getOrDefault(it.definition.error.value, bk_2.a(16014)) as String }
        .toString()
    // From R on, the event comes from the factory and may be null. Older versions use obtain.
    val event = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
        AccessibilityEventFactory.create(AccessibilityEvent.TYPE_ANNOUNCEMENT)
    } else AccessibilityEvent.obtain(AccessibilityEvent.TYPE_ANNOUNCEMENT)
    if (event == null) return
    event.text.add(text)
    event.isEnabled = true
    // The unchecked send does not recheck whether accessibility is enabled, so it relies on the
    // isEnabled return above.
    this.sendAccessibilityEventUnchecked(event)
}

/** Announces the choices of [fields] from [view], as [announceText] does; used when a form is rejected. */
fun announceFieldErrors(view: View, fields: List<BaseField>) = view.announceText(fields)
