/*
 * Renders a switch through SwitchSamples.drawSwitch: hasError sets its checked state, multiline
 * receives each toggle, and note decides whether it is enabled. The caller's shadow modifier is
 * extended with a content description and a top padding scaled from the current density.
 */
package app.strings

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.foundation.layout.padding
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.dp
import app.ui.preview2.SwitchSamples
import app.ui.util.FontScaleUtils
import app.ui.theme.AppDimensions

@Composable
internal fun PaddedSemanticTextLambda(
    shadow: Modifier, overlayHolder: AnnotatedString, hasError: Boolean,
    multiline: (Boolean) -> Unit, note: Boolean
) {
    SwitchSamples.drawSwitch(
        checked = hasError,
        onCheckedChange = multiline,
        modifier = shadow
            .semantics {
                // Screen readers get the annotated string's plain text, since toString() drops its
                // styling spans.
                contentDescription = overlayHolder.toString()
            }
            .padding(top = FontScaleUtils.extraFontScaleDp(LocalDensity.current, AppDimensions.sizeDp4)),
        enabled = note
    )
}
