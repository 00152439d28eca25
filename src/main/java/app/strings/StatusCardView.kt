package app.strings

import android.content.Context
import android.content.res.TypedArray
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.cardview.widget.CardView
import app.binding.adapters.OrderSummary
import app.finance.CurrencyAmount
import app.flow5.ViewUtils
import app.ui.binding.ProductItemBinding

class StatusCardView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = LayoutIds3.statusCardViewStyle,
) : CardView(context, attrs, defStyleAttr) {
    /**
     * This stays null until onFinishInflate, so earlier setter calls only store fields.
     */
    private var binding: ProductItemBinding? = null
    private var title: String? = null
    private var subtitle: String? = null
    private var value: String? = null
    var primary: Boolean = false
        set(primary) {
            field = primary
            updateBinding()
        }
    private var flag: Boolean = false
    private var imageResId: Int = 0
    private var description: String? = null
    private var prefixed: Boolean = false

    /**
     * The binding does not exist yet here, so the updateBinding calls made while reading
     * attributes do nothing. onFinishInflate applies the stored values.
     */
    init {
        readAttributes(context, attrs)
    }

    private fun readAttributes(context: Context, attrs: AttributeSet?) {
        val a: TypedArray = context.theme.obtainStyledAttributes(
            attrs,
            StyleAttrs.StatusCardView,
            0,
            0,
        )

        try {
            setValue(a.getString(StyleAttrs.StatusCardView_value))
            setTitle(a.getString(StyleAttrs.StatusCardView_title))
            setSubtitle(a.getString(StyleAttrs.StatusCardView_subtitle))
            primary = a.getBoolean(StyleAttrs.StatusCardView_primary, false)
            setImageResId(a.getInteger(StyleAttrs.StatusCardView_icon, 0))
            setFlag(a.getBoolean(StyleAttrs.StatusCardView_flag, false))
        } finally {
            // Recycled even if reading fails, because the TypedArray is a shared resource.
            a.recycle()
        }
    }

    private fun applyIcon(title: CurrencyAmount) {
        binding?.setDetail(title)
    }

    private fun applyValues(amount: Double, currency: String?, description: String?) {
        binding?.setRating(amount)
        binding?.setCaption(currency)
        setDescription(description)
    }

    private fun setImageResId(imageResId: Int) {
        this.imageResId = imageResId
        updateBinding()
    }

    /**
     * The layout is attached as a child of this card.
     */
    private fun inflateBinding(context: Context) {
        binding =
            ProductItemBinding.inflate(
                LayoutInflater.from(context),
                this,
                true
            )

    }

    private fun updateBinding(): ProductItemBinding? {
        return binding?.apply {
            setSummary(value)
            setDate(if (prefixed) context.getString(StringIds.prefixed_title, this@StatusCardView.title) else this@StatusCardView.title)
            setAuthor(subtitle)
            setVisible(this@StatusCardView.primary)
            setEnabled(flag)
            // An id of 0 means no icon, so the view is hidden.
            if (imageResId != 0) {
                icon.setImageResource(imageResId)
                ViewUtils.showView(icon)
            } else ViewUtils.hideView(icon)
            // Set only when a description exists. The parts are joined with no separator, and null
            // parts become "null". For example, value "12", title "Savings", flag false and
            // description "x" give "12Savingsfalsex".
            this@StatusCardView.description?.let { contentDescription = value + this@StatusCardView.title + flag + it }
            // Applies the bound values now instead of waiting for the next frame.
            executePendingBindings()
        }
    }

    private fun setTitle(title: String?) {
        this.title = title
        updateBinding()
    }

    private fun setSubtitle(subtitle: String?) {
        this.subtitle = subtitle
        updateBinding()
    }

    private fun setValue(value: String?) {
        this.value = value
        updateBinding()
    }

    private fun setPrefixed(prefixed: Boolean) {
        this.prefixed = prefixed
        updateBinding()
    }

    private fun setDescription(description: String?) {
        this.description = description
        updateBinding()
    }

    private fun setFlag(flag: Boolean) {
        this.flag = flag
        updateBinding()
    }

    /**
     * Only non-null fields, and a non-zero count, overwrite state. Fields that are absent keep
     * their earlier values. Each setter rebinds.
     */
    fun bind(holder: OrderSummary) {
        if (holder.title != null) setValue(holder.title)
        if (holder.subtitle != null) setTitle(holder.subtitle)
        if (holder.code != null) setSubtitle(holder.code)
        if (holder.flagged != null) primary = holder.flagged
        if (holder.amount != null) applyIcon(holder.amount)
        if (holder.rate != null) applyValues(holder.rate, holder.label, holder.note)
        if (holder.count != 0) setImageResId(holder.count)
        if (holder.active != null) setFlag(holder.active)
        setPrefixed(holder.visible)
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        // Drops children declared in XML before inflating the card's own layout.
        removeAllViews()
        inflateBinding(context)
        updateBinding()
    }
}

/** [StatusCardView] under the name the order binding adapter uses. */
typealias OrderCard = StatusCardView
