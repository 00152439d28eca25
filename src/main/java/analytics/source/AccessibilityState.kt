/*
 * Reads accessibility and display state from the given Context each time a property is read.
 * Nothing is cached, so every value reflects the system service, secure settings or resource
 * configuration at that moment.
 */
package analytics.source

import android.accessibilityservice.AccessibilityServiceInfo
import android.content.Context
import android.content.res.Configuration
import android.os.Build
import android.provider.Settings
import android.view.accessibility.AccessibilityManager
import app.strings.StringLookup

class AccessibilityState(private val context: Context) {
  val isAccessibilityServiceEnabled: Boolean
    get() {
      val accessibilityManager = context.getSystemService(StringLookup.get(16254)) as AccessibilityManager

      // True only when accessibility is on and at least one enabled service gives spoken feedback.
      // Enabled services of other feedback types alone still give false.
      return accessibilityManager.isEnabled &&
        accessibilityManager.getEnabledAccessibilityServiceList(
          AccessibilityServiceInfo.FEEDBACK_SPOKEN,
        ).isNotEmpty()
    }

  /**
   * A missing setting reads as the default 0 and so counts as off. Only the exact value 1 counts
   * as on.
   */
  val isSettingEnabled: Boolean
    get() = Settings.Secure.getInt(context.contentResolver, StringLookup.get(16253), 0) == 1

  val isKeyboardAttached: Boolean
    get() = context.resources.configuration.keyboard != Configuration.KEYBOARD_NOKEYS

  val isDarkMode: Boolean
    get() = (context.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES

  /**
   * fontWeightAdjustment exists only from API 31. The && short-circuit keeps older devices from
   * reading it, and they always report false.
   */
  val isBoldTextEnabled: Boolean
    get() = Build.VERSION.SDK_INT >= 31 && context.resources.configuration.fontWeightAdjustment > 0

  /**
   * Truncates rather than rounds: a fontScale of 1.5 gives 150, and any fraction of a percent is
   * dropped.
   */
  val fontScalePercent: Int
    get() = (context.resources.configuration.fontScale * 100).toInt()
}
