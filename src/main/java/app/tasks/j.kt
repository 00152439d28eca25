package app.tasks

/**
 * A task, under the name some callers use for [Task].
 */
typealias j<TResult> = Task<TResult>
