/*
 * Answers isLocationEnabled by asking LocationEnabledChecker with the stored Context on every
 * read.
 */
package app.geo.provider

import android.content.Context
import location.permission.LocationEnabledChecker

internal class ContextLocationEnabledChecker(private val context: Context) : SectionHeader {

  override val isLocationEnabled: Boolean
    get() = LocationEnabledChecker.isLocationEnabled(context)
}
