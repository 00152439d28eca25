/*
 * Renders an alert dialog's positive, neutral and negative buttons from one shared
 * AlertDialogState. Each is an uppercased, centered AlignedTextButton tagged with its ButtonType
 * label and given that ButtonType as its layout id. The positive and negative actions check
 * controller.isShown before clearing focus through controller.focusState, then call the caller's
 * onClick. The positive action also runs every registered handler first.
 */
package app.dialog6

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.layoutId
import androidx.compose.ui.platform.LocalFocusManager
import app.button.AlignedTextButton
import app.button.ItemState
import app.button.TaggedItem
import app.button.TextAlignment
import app.strings.StringLookup

class DialogButtons(private val controller: AlertDialogState) 
{
    companion object
    {
        // registers this class with the string table
        init { StringLookup.register(DialogButtons::class.java , 571) }
    }
    
    @Composable
    fun PositiveButton(
        text: String,
        enabled: Boolean = false,
        onClick: () -> Unit = { })
    {
        val focusManager = LocalFocusManager.current
        
        val uppercase = text.uppercase()
        
        // enabled only while every tracked value is valid
        val state = if (controller.states.values.all{it} == true)
                        ItemState.ENABLED                
                    else ItemState.DISABLED
        
        // Focus is cleared only when the dialog is shown and enabled is false, which is the
        // default. All controller handlers run before onClick.
        val taggedItem =
            TaggedItem(
                text = uppercase,
                tag = ButtonType.POSITIVE.label,
                state = state,
                action = {
                    if (controller.isShown && enabled == false)
                        controller.focusState.clearFocus(focusManager)
                    controller.handlers.values.forEach{ it() }
                    onClick()
                })
        
        AlignedTextButton(
            taggedItem = taggedItem,
            modifier = Modifier.layoutId(ButtonType.POSITIVE),
            textAlignment = TextAlignment.Center)
    }
    
    @Composable
    fun NeutralButton(
    text: String,
    onClick: () -> Unit = { })
    {
        val uppercase = text.uppercase()
        
        // remember keyed on onClick keeps the same action lambda across recompositions until a
        // different onClick is passed. This button gets no state and never touches focus.
        val taggedItem =
            TaggedItem(
                text = uppercase,
                tag = ButtonType.NEUTRAL.label,
                action = remember(onClick) { { onClick() } })
        
        AlignedTextButton(
            taggedItem = taggedItem,
            modifier = Modifier.layoutId(ButtonType.NEUTRAL),
            textAlignment = TextAlignment.Center)
    }
    
    
    @Composable
    fun NegativeButton(
    text: String,
    onClick: () -> Unit = { })
    {
        val focusManager = LocalFocusManager.current
        
        val uppercase = text.uppercase()
        
        // Clears focus only while the dialog is shown, then calls onClick. No handlers run and no
        // state is computed.
        val taggedItem =
            TaggedItem(
                text = uppercase,
                tag = ButtonType.NEGATIVE.label,
                action = {
                    if (controller.isShown)
                        controller.focusState.clearFocus(focusManager)
                    onClick()
                })
        
        AlignedTextButton(
            taggedItem = taggedItem,
            modifier = Modifier.layoutId(ButtonType.NEGATIVE),
            textAlignment = TextAlignment.Center)
    }
    
    
} // Class DialogButtons
