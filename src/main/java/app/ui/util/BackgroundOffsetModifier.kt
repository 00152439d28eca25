package app.ui.util

import androidx.compose.foundation.background
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.layout.positionInRoot
import app.ui.theme.ThemeColors

/**
 * Tracks the vertical position of the Compose node in the root and, once it is
 * known, draws the theme gradient shifted by that position.
 */
internal object BackgroundOffsetModifier {
    private var MutableState<Float?>.offsetY: Float?
        get() = value
        set(newValue) {
            value = newValue
        }

    @Composable
    operator fun invoke(): Modifier {
        // Stays null until the first layout reports a position, so the first frame has no
        // background.
        val offsetY = remember { mutableStateOf<Float?>(null) }

        // Reading the state here makes a reported position trigger recomposition with the shifted
        // brush.
        val offset = offsetY.offsetY
        // No background until the first layout has reported a position
        val background = if (offset != null) {
            Modifier.background(
                brush = ThemeColors.tokenGradient(0 - offset)
            )
        } else {
            Modifier
        }
        // Runs after every layout. Writing an unchanged y does not recompose, because
        // mutableStateOf compares values by equality.
        return background.onGloballyPositioned { coordinates ->
            offsetY.offsetY = coordinates.positionInRoot().y
        }
    }
}
