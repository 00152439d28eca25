/*
 * Sets a semantics node's content description from an AnnotatedString. invoke forwards to
 * applyDescription, so either entry point works.
 */
package app.strings

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.text.AnnotatedString

class ContentDescriptionLambda(
    private val text: AnnotatedString
) : (SemanticsPropertyReceiver) -> Unit {

    override fun invoke(semantics: SemanticsPropertyReceiver) {
        applyDescription(semantics)
    }

    fun applyDescription(semantics: SemanticsPropertyReceiver) {
        // Only the plain text is used, so styles and annotations are dropped.
        semantics.contentDescription = text.text
    }
}
