package app.ui9

import android.view.ViewTreeObserver
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.text.selection.LocalTextSelectionColors
import androidx.compose.foundation.text.selection.TextSelectionColors
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardCapitalization
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.TextFieldValue
import app.strings.StringLookup

@Composable
fun FocusedTextField(
    modifier: Modifier = Modifier,
    textField: TextFieldValue? = null,
    onTextChange: (TextFieldValue) -> Unit,
    numBoxes: Int = 5,
    botDetected: Boolean = false,
) {
    val focusRequester = remember { FocusRequester() }
    val view = LocalView.current
    val keyboardController = LocalSoftwareKeyboardController.current

    Box(
        modifier = modifier.background(Color.Transparent),
        contentAlignment = Alignment.TopStart
    ) {
        val text = textField?.text ?: StringLookup.get(4014)

        // The caller's modifier is applied to both the outer Box and the boxes.
        CharacterBoxes(
            text = text,
            modifier = modifier.align(Alignment.Center),
            highlighted = botDetected,
            boxCount = numBoxes,
        )

        // Transparent handles and selection background keep long-press selection from showing over
        // the boxes.
        val colors =  TextSelectionColors(
            handleColor = Color.Transparent,
            backgroundColor = Color.Transparent
        )
        // Invisible input field that captures the typed text behind the character boxes.
        CompositionLocalProvider(LocalTextSelectionColors provides colors) {
            // With no value, a string-table default is used, with the cursor at the start.
            val finalTextField = textField ?: TextFieldValue(StringLookup.get(11504), TextRange.Zero)
            // Alpha 0, a clear cursor and the clear selection colours hide this field entirely, so
            // only CharacterBoxes show the text while it still takes focus and keyboard input.
            BasicTextField(
                value = finalTextField,
                onValueChange = onTextChange,
                modifier = Modifier
                    .testTag(StringLookup.get(11503))
                    .fillMaxWidth(0.7f)
                    .align(Alignment.Center)
                    .alpha(0f)
                    .focusRequester(focusRequester),
                keyboardOptions = KeyboardOptions(
                    capitalization = KeyboardCapitalization.Characters,
                    autoCorrect = false,
                    keyboardType = KeyboardType.Password,
                    imeAction = ImeAction.Send
                ),
                cursorBrush = SolidColor(Color.Transparent)
            )
        }

        // Keyed on a constant, so focus is requested once when this enters composition, not on
        // every recomposition.
        LaunchedEffect(true) {
            focusRequester.requestFocus()
        }

        // Shows the keyboard again each time the window regains focus. The listener is removed on
        // dispose or when the view changes, so it never outlives its view.
        DisposableEffect(view) {
            val listener = ViewTreeObserver.OnWindowFocusChangeListener { hasFocus ->
                if (hasFocus) {
                    keyboardController?.show()
                }
            }
            view.viewTreeObserver.addOnWindowFocusChangeListener(listener)
            onDispose {
                view.viewTreeObserver.removeOnWindowFocusChangeListener(listener)
            }
        }
    }
}
