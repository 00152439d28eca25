package actions

/**
 * An action the user's permissions allow on the shortcuts page; [UNKNOWN] stands for one the app
 * does not offer.
 */
enum class ActionKind {
    QUICK_APPLY,
    UNKNOWN
}
