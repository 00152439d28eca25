package errors

/**
 * The camera could not be opened, or closed or failed before opening finished. [message] tells
 * which camera and why, where known.
 */
class CameraOpenException(message: String? = null) : Exception(message)

/**
 * The camera settings name no camera id to open.
 */
object MissingCameraIdException : Exception() {
    private fun readResolve(): Any = MissingCameraIdException
}

/**
 * The camera capture session could not be configured.
 */
class SessionConfigureException(message: String) : Exception(message)
