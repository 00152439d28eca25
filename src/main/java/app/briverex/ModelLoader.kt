package app.briverex

/**
 * Outcome of one HTTP call as reported in its breadcrumb; [message] is the breadcrumb's message.
 */
enum class ModelLoader {
    /** A response with a success or redirect status (below 400). */
    SUCCESS,

    /** A response with an error status (400 and above). */
    FAILURE,

    /** No response: the call failed or was cancelled before its headers arrived. */
    ERROR,
    ;

    val message: String get() = name
}
