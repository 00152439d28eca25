package app.form

import android.widget.TextView
import app.format3.DateFormatter
import app.locale.LocaleManager
import java.time.LocalDateTime

/** Renders localized timestamps into text views. */
object TextViewDates {
    /**
     * Formats [time] with the locale from [LocaleManager] and assigns it to
     * the target [TextView].
     */
    @JvmStatic
    fun setDateText(textView: TextView, time: LocalDateTime?) {
        // The locale is resolved from the view's own context on every call.
        textView.text =
            DateFormatter.formatTime(time, LocaleManager.create(textView.context).locale)
    }

}
