package splash

/**
 * State of the splash entry animation: hidden at first, then shown.
 */
enum class TransitionState {
    Initial,
    Started,
}
