package app.model10

/**
 * A polled page of a task flow: the [TaskFlow] under the name the polling collectors use.
 */
typealias RemotePage = TaskFlow
