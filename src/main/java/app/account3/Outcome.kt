/*
 * Sealed set of results (suggestions, labelled URI redirect or rejection message), so when
 * expressions over it can be exhaustive.
 */
package app.account3

import java.net.URI

sealed class Outcome {
    data class Suggestions(val suggestions: List<String>) : Outcome()
    data class Redirect(val label: String, val uri: URI) : Outcome()
    data class Rejection(val message: String) : Outcome()
}
