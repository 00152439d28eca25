package location.permission

import com.welrora.core.location.LocationProviderError

/**
 * Controller for location permission requests and the location they provide.
 */
interface LocationPermissionController {

	/**
	 * Authorization status values.
	 */
	enum class AuthorizationStatus {
		NOT_DETERMINED,
		AUTHORIZED,
		DENIED
	}

	/** The location held by this controller. */
	val location: Metadata?

	/**
	 * Requests location permission and reports the outcome through the callbacks.
	 *
	 * @param onLocation Receives the location.
	 * @param onError Called if acquiring the location fails.
	 */
	fun requestPermission(
		onLocation: (location: Metadata) -> Unit = {},
		onError: (error: LocationProviderError) -> Unit = {}
	)

	/**
	 * Takes no arguments and returns nothing, so its result can only be read afterwards from the
	 * controller's state.
	 */
	fun refreshStatus()
}
