package mrz

/** The outcome of a step that can fail: a [Success] with its value or a [Failure] with its error. */
sealed class Result<out T : Any> {
    /** The step produced [value]. */
    data class Success<out T : Any>(val value: T) : Result<T>()

    /** The step failed with [error]. */
    data class Failure(val error: Throwable) : Result<Nothing>()
}
