/*
 * Shows a price as two text views inflated through PanelBinding, with text, color and size set
 * from XML attributes and from property setters. Each setter stores its value and reapplies it to
 * the views, so callers can change title, subtitle, size or textColorRes at any time. During init
 * the attributes are read before the binding exists, so those setter calls leave the views
 * untouched, and the three update calls after inflation apply the values. setAmount splits a
 * CurrencyAmount into two parts via NumberFormatter and sets a content description, while
 * setAmountValue formats a plain Double.
 */
package app.strings

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import app.finance.CurrencyAmount
import app.format3.CurrencyFormatter
import app.format3.NumberFormatter
import app.locale.LocaleManager
import app.ui.binding.PanelBinding
import java.text.DecimalFormat

class PriceView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Each value matches the integer stored in the size XML attribute, and readAttributes maps the
     * attribute back by this value, not by ordinal.
     */
    enum class Size2(val value: Int) {
        JUMBO(0),
        LARGE(1),
        MEDIUM(2)
    }

    /**
     * Null until initBinding runs, which is why every update function goes through binding?.apply.
     */
    private var binding: PanelBinding? = null

    var title: String? = null
        set(value) {
            field = value
            updateTexts()
        }

    var subtitle: String? = null
        set(value) {
            field = value
            updateTexts()
        }

    var size: Size2 = Size2.LARGE
        set(value) {
            field = value
            updateTextSizes()
        }

    var textColorRes: Int = ColorRes.priceText
        set(value) {
            field = value
            updateTextColor()
        }

    init {
        readAttributes(context, attrs)
        initBinding(context)
        updateTexts()
        updateTextColor()
        updateTextSizes()
    }

    private fun updateTexts() {
        binding?.apply {
            subtitleView?.apply {
                text = title
                // A null or empty value hides the view with GONE, so it takes no space in the
                // layout.
                visibility = if (title.isNullOrEmpty()) View.GONE else View.VISIBLE
            }

            titleView?.apply {
                text = subtitle
                visibility = if (subtitle.isNullOrEmpty()) View.GONE else View.VISIBLE
            }
        }
    }

    private fun initBinding(context: Context) {
        val inflater = LayoutInflater.from(context)
        binding = PanelBinding.inflate(inflater, this)
    }

    private fun readAttributes(context: Context, attrs: AttributeSet?) {
        val typedArray = context.theme.obtainStyledAttributes(
            attrs,
            StyleAttrs.PriceView,
            0, 0
        )
        // recycle runs in finally, so the TypedArray is released even when the size lookup throws.
        try {
            title = typedArray.getString(StyleAttrs.PriceView_title)
            subtitle = typedArray.getString(StyleAttrs.PriceView_subtitle)
            textColorRes = typedArray.getResourceId(
                StyleAttrs.PriceView_textColor,
                ColorRes.priceText
            )
            val sizeAttr = typedArray.getInt(
                StyleAttrs.PriceView_size,
                Size2.LARGE.value
            )
            // A missing attribute falls back to LARGE (1). A value outside 0..2 throws
            // NoSuchElementException with the value appended to the message.
            size = Size2.entries.firstOrNull { it.value == sizeAttr }
                ?: throw NoSuchElementException(StringDecoder.decode(9356) + sizeAttr)
        } finally {
            typedArray.recycle()
        }
    }

    private fun updateTextSizes() {
        val subTextSize = when (size) {
            Size2.JUMBO -> DimenRes.priceTextJumbo
            Size2.LARGE -> DimenRes.priceTextLarge
            Size2.MEDIUM -> DimenRes.priceTextMedium
        }

        // JUMBO has its own secondary size, while LARGE and MEDIUM share one dimension.
        val titleTextSize = when (size) {
            Size2.JUMBO -> DimenRes.priceSecondaryTextJumbo
            Size2.LARGE, Size2.MEDIUM -> DimenRes.priceSecondaryText
        }

        // getDimension returns pixels for the current display, so setTextSize uses COMPLEX_UNIT_PX
        // to avoid scaling the size a second time.
        val subtitleDimen = resources.getDimension(subTextSize)
        val titleDimen = resources.getDimension(titleTextSize)

        binding?.apply {
            subtitleView?.setTextSize(TypedValue.COMPLEX_UNIT_PX, subtitleDimen)
            titleView?.setTextSize(TypedValue.COMPLEX_UNIT_PX, titleDimen)
        }
    }

    private fun updateTextColor() {
        // textColorRes is a color resource id resolved here to an ARGB int; an id that does not
        // name a color makes getColor throw.
        val color = context.getColor(textColorRes)
        binding?.apply {
            subtitleView?.setTextColor(color)
            titleView?.setTextColor(color)
        }
    }

    fun setAmount(amount: CurrencyAmount?, forceNarrow: Boolean = false) {
        val numberValue = amount?.value?.toString()
        val currencyCode = amount?.currency?.code
        // A null amount, a null value or a null result from splitDecimal sets both texts to the
        // same fallback string.
        val pair = if (numberValue != null) {
            val formatLocale = LocaleManager.create(context).locale
            NumberFormatter.splitDecimal(
                formatLocale, numberValue, currencyCode
            ) ?: StringDecoder.decode(9358) to StringDecoder.decode(9358)
        } else StringDecoder.decode(9358) to StringDecoder.decode(9358)
        title = pair.first
        subtitle = pair.second

        // The content description holds the full amount formatted by CurrencyFormatter for the
        // current locale, and becomes null when amount is null.
        contentDescription = if (amount != null) {
            val locale = LocaleManager.create(context).locale
            CurrencyFormatter.formatCurrencyAmount(amount, context.resources, locale)
        } else null
    }

    fun setAmountValue(amountValue: Double?, currencyCode: String?) {
        // A null amountValue leaves title and subtitle as they were. Otherwise the Double is
        // formatted with a DecimalFormat pattern, and the currency code becomes the subtitle,
        // which is hidden when it is null or empty.
        if (amountValue != null) {
            val amount = DecimalFormat(StringDecoder.decode(9360)).format(amountValue)
            title = amount.toString()
            subtitle = currencyCode
        }
    }
}
