package location.permission

import android.content.Context
import androidx.activity.result.ActivityResultRegistry
import app.geo.provider.ContextLocationEnabledChecker
import app.geo.provider.FusedLocationProvider
import app.geo.provider.LocationProviderFacade
import app.geo.provider.NetworkLocationChecker
import app.geo.provider.PermissionStateChecker

/**
 * Factory for creating a [LocationProviderFacade] instance.
 *
 * Composes the permission checker, settings checker, and FusedLocationProvider.
 */
object LocationClientFactory {

	/**
	 * Creates a new [LocationProviderFacade] for the given context.
	 *
	 * @param context Context used by all location components.
	 * @param registry The ActivityResultRegistry for registering permission launcher.
	 * @return A [LocationPermissionController] facade to interact with.
	 */
	@JvmStatic
	fun create(
		context: Context,
		registry: ActivityResultRegistry
	): LocationPermissionController {
		// Each call builds a new permission checker, settings checker and fused provider from the
		// same context and registry. Callers only get the LocationPermissionController interface,
		// not the facade's own members.
		return LocationProviderFacade(
			authorizer = PermissionStateChecker(context, registry),
			checker = ContextLocationEnabledChecker(context),
			provider = FusedLocationProvider(context, NetworkLocationChecker(context))
		)
	}
}
