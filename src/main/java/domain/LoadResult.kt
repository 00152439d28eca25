package domain

/**
 * State of a load: not started or finished ([Success]), a value arrived ([Loading]), or failed
 * ([Failure]) with a way to try again.
 */
sealed class LoadResult<out T> {
    class Success<out T>(val value: T? = null) : LoadResult<T>()

    class Loading<out T>(val value: T) : LoadResult<T>()

    class Failure(val throwable: Throwable, val retry: (() -> Unit)? = null) : LoadResult<Nothing>()
}
