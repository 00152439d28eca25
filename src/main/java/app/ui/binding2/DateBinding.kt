/*
 * Binds a LocalDate to a TextView as a long-form date, in the locale that LocaleManager resolves
 * from the view's context on each bind; a null date clears the text.
 */
package app.ui.binding2

import android.widget.TextView
import androidx.databinding.BindingAdapter
import app.format3.DateFormatter
import app.locale.LocaleManager
import java.time.LocalDate

object DateBinding {
    @BindingAdapter("formattedDate")
    @JvmStatic
    fun bindDateText(
        view: TextView,
        date: LocalDate?,
    ) {
        view.text =
            date?.let {
                DateFormatter.formatDateLong(
                    it,
                    LocaleManager
                        .create(view.context)
                        .locale,
                )
            }
    }
}
