/*
 * EditText extensions: a text watcher that reformats spans after each change, and focusing the
 * field with the cursor at the end while asking for the soft keyboard.
 */
package app.flow5

import android.text.Editable
import android.text.SpannableStringBuilder
import android.text.TextWatcher
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import app.format4.SpannableHandler
import app.strings.StringLookup

public fun EditText.addSpanWatcher(handler: SpannableHandler) {
    addTextChangedListener(object : TextWatcher {
        override fun beforeTextChanged(
            cs: CharSequence?,
            start: Int,
            count: Int,
            after: Int
        ) {
        }

        override fun afterTextChanged(editable: Editable?) {}

        override fun onTextChanged(cs: CharSequence?, start: Int, before: Int, count: Int) {
            // The cast throws if the text is not a SpannableStringBuilder.
            val editable = cs as SpannableStringBuilder
            val length = editable.length
            // All spans of the handler's type are removed before handler.apply runs, so reapplied
            // spans do not pile up across edits. A failed removal is ignored.
            editable.getSpans(0, length, handler.getType())
                .forEach { span ->
                    runCatching { editable.removeSpan(span) }
                }

            handler.apply(editable)
        }
    })
}

public fun EditText.focusAndShowKeyboard() {
    if (requestFocus()) {
        val textLength = text?.length ?: 0
        // Puts the cursor at the end; null text counts as length 0.
        setSelection(textLength)

        (context
            .getSystemService(StringLookup.get(21697)) as InputMethodManager)
            .showSoftInput(this, InputMethodManager.SHOW_IMPLICIT)
    }
}
