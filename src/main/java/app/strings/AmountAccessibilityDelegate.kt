package app.strings

import android.view.View
import android.view.accessibility.AccessibilityEvent
import android.view.accessibility.AccessibilityNodeInfo
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat
import com.google.android.material.textfield.TextInputLayout

/**
 * The accessibility delegate that [NumberFieldView] puts on its edit text (see
 * [DelegateInstaller]): the edit text is described as its text input layout describes it, with
 * the layout's hint, helper and error text.
 */
class AmountAccessibilityDelegate(layout: NumberFieldView) : View.AccessibilityDelegate() {
    private val layoutDelegate = TextInputLayout.AccessibilityDelegate(layout)

    override fun onInitializeAccessibilityNodeInfo(host: View, info: AccessibilityNodeInfo) {
        layoutDelegate.onInitializeAccessibilityNodeInfo(host, AccessibilityNodeInfoCompat.wrap(info))
    }

    override fun onPopulateAccessibilityEvent(host: View, event: AccessibilityEvent) {
        layoutDelegate.onPopulateAccessibilityEvent(host, event)
    }
}
