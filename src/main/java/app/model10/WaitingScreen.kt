package app.model10

/**
 * The waiting screen of a task flow: its [WaitingDetails].
 */
typealias WaitingScreen = WaitingDetails
