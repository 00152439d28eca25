/*
 * Lets one location request run at a time. The request must pass three gates in order before the
 * provider starts: claiming the slot, location services enabled, and authorization granted. Both
 * the success and error listeners call refreshStatus before the caller's callback, which stops the
 * provider and frees the slot. Every error reaches onError as a LocationProviderError, either
 * passed through or wrapped.
 */
package app.geo.provider

import com.welrora.core.location.LocationProviderError
import java.lang.ref.SoftReference
import java.util.concurrent.atomic.AtomicReference
import location.permission.LocationPermissionController
import location.permission.Metadata

internal class LocationProviderFacade(
  private val authorizer: AuthorizationStatusSource,
  private val checker: SectionHeader,
  private val provider: PairFieldSpec
) : LocationPermissionController {

  val authorizationStatus: LocationPermissionController.AuthorizationStatus
    get() = authorizer.getAuthorizationStatus()
  override val location: Metadata?
    get() = provider.getLocation()

  /**
   * Holds the name of the request in flight, or null when the slot is free.
   */
  private val activeRequest = AtomicReference<Level2?>(null)

  fun isLocationEnabled(): Boolean {
    return checker.isLocationEnabled
  }

  override fun refreshStatus() {
    provider.stop()
    clearActiveRequest()
  }

  override fun requestPermission(
    onSuccess: (Metadata) -> Unit,
    onError: (LocationProviderError) -> Unit
  ) {
    try {
      claimRequest(Level2.LOCATION_UPDATES)
      requireLocationServices()
      requireLocationPermission()

      // Stops the provider and frees the slot before passing the location on, so the request ends
      // once a location is delivered.
      val successListener: (Metadata) -> Unit = {
        refreshStatus()
        onSuccess.invoke(it)
      }
      val errorListener: (Throwable) -> Unit = {
        refreshStatus()
        handleError(it, onError)
      }

      provider.start(SoftReference(successListener), errorListener)
    } catch (exception: Exception) {
      // A failed claim means the slot belongs to the earlier request, and refreshing here would
      // stop that request's provider and free its slot.
      if (exception !is LocationProviderError.AnotherRequestInProgress) {
        refreshStatus()
      }
      handleError(exception, onError)
    }
  }

  private fun claimRequest(requestName: Level2) {
    // The first call gets null and proceeds. A second call before refreshStatus gets
    // LOCATION_UPDATES back and throws AnotherRequestInProgress("LOCATION_UPDATES").
    val previousRequest = activeRequest.getAndSet(requestName)
    if (previousRequest != null) {
      throw LocationProviderError.AnotherRequestInProgress(previousRequest.name)
    }
  }

  private fun clearActiveRequest() {
    activeRequest.set(null)
  }

  private fun requireLocationServices() {
    if (!isLocationEnabled()) {
      throw LocationProviderError.LocationServicesNotEnabled
    }
  }

  private fun requireLocationPermission() {
    // Any status other than AUTHORIZED fails the request.
    if (authorizationStatus != LocationPermissionController.AuthorizationStatus.AUTHORIZED) {
      throw LocationProviderError.LocationPermissionsNotGranted
    }
  }

  private fun handleError(
    error: Throwable,
    onError: (LocationProviderError) -> Unit
  ) {
    when {
      // Only the three errors checked by isKnownError pass through unchanged. Anything else,
      // including other LocationProviderError types, is wrapped in Unknown.
      error is LocationProviderError && error.isKnownError() -> onError(error)
      else -> onError(LocationProviderError.Unknown(error))
    }
  }

  private fun Throwable.isKnownError(): Boolean {
    return this is LocationProviderError.LocationServicesNotEnabled ||
      this is LocationProviderError.LocationPermissionsNotGranted ||
      this is LocationProviderError.AnotherRequestInProgress
  }
}
