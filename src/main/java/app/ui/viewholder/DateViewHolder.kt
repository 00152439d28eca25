package app.ui.viewholder

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.RecyclerView
import app.format3.DateFormatter
import app.locale.LocaleManager
import app.ui.binding.SubtitleTextBinding
import java.time.LocalDate

/**
 * The constructor is private, so create is the only way to build one.
 */
class DateViewHolder private constructor(
    private val binding: SubtitleTextBinding
) : RecyclerView.ViewHolder(binding.root) {

    fun setText(text: String) {
        binding.text = text
    }

    fun bindDate(date: LocalDate?) {
        // A null date yields null text, clearing the view. The locale is read from the context on
        // every bind.
        val dateLong = date?.run {
            DateFormatter.formatDateLong(
                date = this,
                locale = LocaleManager.create(binding.root.context).locale
            )
        }
        binding.text = dateLong
    }

    companion object FACTORY {
        /**
         * The item view's padding is replaced outright: left, top and right become zero, and only
         * bottomSpacingPx is kept.
         */
        fun create(
            inflater: LayoutInflater,
            parent: ViewGroup,
            bottomSpacingPx: Int
        ): DateViewHolder =
            SubtitleTextBinding
                .inflate(inflater, parent, false)
                .apply {
                    // Set the title/header semantic on the root container
                    // to specify the item's role in the layout, so that
                    // accessibility services can provide users with
                    // concise descriptions of what they are navigating to.
                    ViewCompat.setAccessibilityHeading(root, true)
                }
                .let { binding ->
                    DateViewHolder(binding)
                        .also { it.itemView.setPadding(0, 0, 0, bottomSpacingPx) }
                }
    }
}
