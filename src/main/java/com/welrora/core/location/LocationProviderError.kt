package com.welrora.core.location

/** Why a location request failed. */
sealed class LocationProviderError(cause: Throwable? = null) : Exception(cause) {
    /** Location services are switched off on the device. */
    object LocationServicesNotEnabled : LocationProviderError()

    /** The app holds no location permission. */
    object LocationPermissionsNotGranted : LocationProviderError()

    /** The request named [requestName] is still running. */
    class AnotherRequestInProgress(val requestName: String) : LocationProviderError()

    /** Any other failure, wrapping its [cause]. */
    class Unknown(cause: Throwable) : LocationProviderError(cause)
}
