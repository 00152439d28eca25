/*
 * Provides free functions that build and chain Result values by branching on Failure or Success.
 * The recovery functions act only on Failure and pass Success through unchanged. map, mapSuspend
 * and flatMap act only on Success and rebuild a Failure with the same error, so the type parameter
 * can change. Exceptions thrown by a transform are not caught.
 */
package mrz

fun <T : Any> failure(cause: Throwable): Result<T> = Result.Failure(cause)

fun <T : Any> success(value: T): Result<T> = Result.Success(value)

/**
 * This always yields Success, whereas recoverWith lets the transform return a Failure.
 */
fun <T : Any> recover(result: Result<T>, transform: (Throwable) -> T): Result<T> =
    when (result) {
        is Result.Failure -> Result.Success(transform(result.error))
        is Result.Success -> result
    }

fun <T : Any> recoverWith(
    result: Result<T>,
    transform: (Throwable) -> Result<T>,
): Result<T> =
    when (result) {
        is Result.Failure -> transform(result.error)
        is Result.Success -> result
    }

fun <T : Any, R : Any> map(result: Result<T>, transform: (T) -> R): Result<R> =
    when (result) {
        is Result.Failure -> Result.Failure(result.error)
        is Result.Success -> Result.Success(transform(result.value))
    }

/**
 * Works like map, but the transform may suspend, so it must be called from a coroutine.
 */
suspend fun <T : Any, R : Any> mapSuspend(result: Result<T>, transform: suspend (T) -> R): Result<R> =
    when (result) {
        is Result.Failure -> Result.Failure(result.error)
        is Result.Success -> Result.Success(transform(result.value))
    }

fun <T : Any, R : Any> flatMap(result: Result<T>, transform: (T) -> Result<R>): Result<R> =
    when (result) {
        is Result.Failure -> Result.Failure(result.error)
        is Result.Success -> transform(result.value)
    }
