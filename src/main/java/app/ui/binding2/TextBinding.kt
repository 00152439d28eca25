/*
 * Two-way data binding for an "inputText" attribute on a StatefulTextInputLayout, acting on its
 * inner editText. setInputText writes a bound value only when it differs from the field, so echoed
 * values don't reset the field; getInputText reads the field back as a String. bindTextWatcher
 * installs one TextWatcher that forwards to the optional callbacks and signals the inverse-binding
 * listener on each edit, which prompts binding to call getInputText.
 */
package app.ui.binding2

import android.text.Editable
import android.text.Spanned
import android.text.TextWatcher
import android.widget.TextView
import androidx.databinding.BindingAdapter
import androidx.databinding.InverseBindingAdapter
import androidx.databinding.InverseBindingListener
import androidx.databinding.adapters.ListenerUtil
import androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged
import androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged
import androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged
import androidx.databinding.library.baseAdapters.R
import app.strings.StatefulTextInputLayout

object TextBinding {
    @InverseBindingAdapter(attribute = "inputText", event = "inputTextAttrChanged")
    @JvmStatic
    fun getInputText(layout: StatefulTextInputLayout): String? = layout.editText?.text?.toString()

    /**
     * True when exactly one side is null, lengths differ, or any character differs; for example
     * "ab" against "ac" returns true at index 1.
     */
    private fun textDiffers(
        a: CharSequence?,
        b: CharSequence?,
    ): Boolean {
        if ((a == null) != (b == null)) return true
        if (a == null) return false // b must also be null
        if (b == null || a.length != b.length) return true
        for (i in a.indices) if (a[i] != b[i]) return true
        return false
    }

    @BindingAdapter("inputText")
    @JvmStatic
    fun setInputText(
        layout: StatefulTextInputLayout,
        value: CharSequence?,
    ) {
        val text = layout.editText?.text
        if (value == text) return
        // Null and empty count as the same, so binding null into an empty field does not call
        // setText.
        if ((value == null || value.isEmpty()) && (text == null || text.isEmpty())) return

        when {
            // Spanned values skip the character comparison, so a value with the same characters
            // but different spans is still set; other values go through textDiffers.
            value is Spanned -> {
                if (value == text) {
                    return // No change in the spans, so don't set anything
                }
            }

            !textDiffers(value, text) -> return // Text matches, so there is nothing to copy
        }

        (layout.editText as TextView?)?.setText(value)
    }

    @BindingAdapter(
        value = ["beforeTextChanged", "onTextChanged", "afterTextChanged", "inputTextAttrChanged"],
        requireAll = false,
    )
    @JvmStatic
    fun bindTextWatcher(
        layout: StatefulTextInputLayout,
        before: BeforeTextChanged?,
        on: OnTextChanged?,
        after: AfterTextChanged?,
        textAttrChanged: InverseBindingListener?,
    ) {
        val newValue =
            if ((before == null && after == null && on == null && textAttrChanged == null)) {
                null
            } else {
                object : TextWatcher {
                    override fun beforeTextChanged(
                        s: CharSequence,
                        start: Int,
                        count: Int,
                        after: Int,
                    ) {
                        before?.beforeTextChanged(s, start, count, after)
                    }

                    override fun onTextChanged(
                        s: CharSequence,
                        start: Int,
                        before: Int,
                        count: Int,
                    ) {
                        on?.onTextChanged(s, start, before, count)
                        // Runs after the caller's onTextChanged on every edit, so binding reads
                        // the new text back.
                        textAttrChanged?.onChange()
                    }

                    override fun afterTextChanged(s: Editable) {
                        after?.afterTextChanged(s)
                    }
                }
            }
        // Stores the new watcher in the view's R.id.textWatcher tag and returns the previous one,
        // keeping this adapter to one watcher per view.
        val oldValue =
            ListenerUtil.trackListener(layout.editText, newValue, R.id.textWatcher)
        // The old watcher is removed before the new one is added, so repeated binding never leaves
        // two watchers firing.
        oldValue?.let { layout.editText?.removeTextChangedListener(it) }
        newValue?.let { layout.editText?.addTextChangedListener(it) }
    }
}
