package app.splash

/**
 * Phase of the splash entry animation: before it runs and once it has started.
 */
enum class TransitionPhase {
    Initial,
    Started,
}
