/*
 * Lays out two compact radio options side by side, with an optional error message below them. The
 * same composable is also reachable as a member of the PairRows object, which forwards every
 * argument by name. Both entry points therefore render identically.
 */
package app.ui.form

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.semantics.clearAndSetSemantics
import app.ui.theme.AppDimensions
import app.ui.theme.AppTheme

@Composable
fun PairRowWithError(
    leftOption: RadioOption.Compact,
    rightOption: RadioOption.Compact,
    enabled: Boolean,
    showError: Boolean,
    errorText: String,
    modifier: Modifier = Modifier
) {
    // The outer Column puts the option row above the error text. The caller's modifier goes only
    // on the inner Row, so sizing or padding passed in does not reach the error text.
    Column{
        // Here enabled only sets the alpha to 0.4 when false; it is not passed to either option.
        Row(
            modifier=modifier
                .then(if(enabled) Modifier else Modifier.alpha(0.4f))
                .padding(top = AppDimensions.sizeDp8, bottom = AppDimensions.sizeDp12),
            horizontalArrangement=Arrangement.spacedBy(AppDimensions.sizeDp16),
            verticalAlignment=Alignment.Top
        ){
            // Both children take weight 1f, so the width left after the spacing is split evenly
            // between the left and right options.
            RadioOptionRow(leftOption,Modifier.weight(1f))
            RadioOptionRow(rightOption,Modifier.weight(1f))
        }
        // When showError is false, nothing is drawn below the row and no space is kept for the
        // message.
        if(showError){
            Text(
                text=errorText,
                // Hidden from accessibility services
                modifier=Modifier.padding(top = AppDimensions.sizeDp12).clearAndSetSemantics {},
                color=MaterialTheme.colorScheme.error,
                style=AppTheme.typography.bodySmall
            )
        }
    }
}

/** Callers reach the functions of this file through [PairRows]. */
object PairRows {
    /**
     * Named arguments mean that reordering parameters in either signature cannot silently swap
     * values, such as enabled and showError.
     */
    @Composable
    fun PairRowWithError(
        leftOption: RadioOption.Compact,
        rightOption: RadioOption.Compact,
        enabled: Boolean,
        showError: Boolean,
        errorText: String,
        modifier: Modifier = Modifier
    ) = app.ui.form.PairRowWithError(leftOption = leftOption, rightOption = rightOption, enabled = enabled, showError = showError, errorText = errorText, modifier = modifier)
}
