package app.ui5

import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.SpannedString
import app.strings.LayoutIds3
import app.strings.StringLookup
import widget.LabelView

object SpannedTextBuilder {

    /**
     * Sets [primaryText] in the primary text appearance, followed by a separator
     * and [secondaryText] in the secondary text appearance.
     */
    @JvmStatic
    fun applyStyledText(view: LabelView, primaryText: String?, secondaryText: String?) {
        val builder = SpannableStringBuilder()

        // Apply the primary text appearance to the primary text
        builder.append(primaryText.orEmpty(), FontAppearanceSpan(view.context, LayoutIds3.MaterialButton_TextAppearance), Spannable.SPAN_INCLUSIVE_EXCLUSIVE)

        // Apply the secondary text appearance to the separator and the secondary text
        val secondarySpan = FontAppearanceSpan(view.context, LayoutIds3.PrimaryTextButton_TextAppearance)
        // The length before appending is where the secondary span starts, so the primary text
        // stays outside it.
        val secondaryStart = builder.length
        builder.append(StringLookup.decode(4815)).append(secondaryText.orEmpty())
        // INCLUSIVE_EXCLUSIVE: text inserted at the span start takes this style, text at its end
        // does not.
        builder.setSpan(secondarySpan, secondaryStart, builder.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        // SpannedString copies the builder, so later edits to builder never reach the view.
        val spanned = SpannedString(builder)
        view.text = spanned
    }
}
