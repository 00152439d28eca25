/*
 * Binding adapters for EditText only: one attaches a SpannableHandler through addSpanWatcher when
 * the handler is non-null, and the other installs a bound array of InputFilters.
 */
package app.ui.binding2

import android.text.InputFilter
import android.widget.EditText
import androidx.databinding.BindingAdapter
import app.flow5.addSpanWatcher
import app.format4.SpannableHandler

/**
 * Methods that are only safe to invoke on {@link EditText}s
 */
object EditTextBinding {
    @BindingAdapter("spannableHandler")
    @JvmStatic
    fun attachListener(
        text: EditText,
        spannableHandler: SpannableHandler?,
    ) {
        spannableHandler?.let { text.addSpanWatcher(it) }
    }

    @BindingAdapter("additionalFilters")
    @JvmStatic
    fun setInputFilters(
        text: EditText,
        filters: Array<InputFilter>?,
    ) {
        // Assigning filters replaces the whole array, so filters set in the layout XML, such as
        // maxLength, are discarded.
        text.filters = filters
    }
}
