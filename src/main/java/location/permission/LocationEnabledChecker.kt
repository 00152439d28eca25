package location.permission

import android.content.Context
import android.location.LocationManager
import app.strings.bk_2

/**
 * Checks if location providers are currently enabled.
 *
 * Uses [LocationManager] to read the provider state.
 */
internal object LocationEnabledChecker {

	/**
	 * Checks if either of two location providers is enabled.
	 *
	 * @param context The context used to access the location service.
	 * @return true if either provider is enabled, false otherwise
	 */
	@JvmStatic
	fun isLocationEnabled(context: Context): Boolean {
		val locationManager = context.getSystemService(
			bk_2.a(41128)
		) as LocationManager
		var isFirstProviderEnabled = false
		var isSecondProviderEnabled = false

		// A provider whose check throws counts as disabled. Swallowing the exception lets the
		// second provider still be checked.
		try { isFirstProviderEnabled =
			locationManager.isProviderEnabled(bk_2.a(41130))
		} catch (ignored: Exception) { }

		try { isSecondProviderEnabled =
			locationManager.isProviderEnabled(bk_2.a(41131))
		} catch (ignored: Exception) {}

		// Location counts as enabled when at least one of the two providers reports on.
		return isFirstProviderEnabled || isSecondProviderEnabled
	}
}
