package app.sdk.faces

/**
 * Where a selfie scanner reports the errors that stop it, a missing permission among them.
 */
interface SelfiePermissionHandler {
    /** The scan stopped because of [error]. */
    fun onError(error: FaceError)
}
