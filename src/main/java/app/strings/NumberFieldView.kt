/*
 * A text input layout that builds its own decimal edit text. While the field has focus, it cleans
 * each change; when focus leaves, it parses the text with the app locale and writes it back with
 * two fraction digits. When focus returns, it sets the same text again so the watcher cleans it. A
 * refresh with a DecimalFieldAdapter controller sets a currency icon from the formatter code.
 * Attributes are read before the edit text is built, so the stored IME options and focus flag can
 * be applied to it.
 */
package app.strings

import android.content.Context
import android.text.Editable
import android.text.InputFilter
import android.text.InputType
import android.text.TextWatcher
import android.text.method.DigitsKeyListener
import android.util.AttributeSet
import android.view.ContextThemeWrapper
import android.view.View
import android.widget.EditText
import androidx.core.view.OneShotPreDrawListener
import app.flow5.Metrics
import app.finance.Code
import app.format2.DecimalFieldAdapter
import currency.ui.CurrencySymbolDrawable
import app.format3.NumberTruncator
import input.filter.DecimalInputFilter
import app.locale.LocaleManager
import app.logging.AppLog.RootTree as Logger2
import numbers.NumberParser
import java.text.DecimalFormatSymbols
import java.text.ParseException

class NumberFieldView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = R.attr.inputFieldStyle
) : StatefulTextInputLayout(
    ContextThemeWrapper(
        context,
        R.style.NumberBoxTheme
    ), attrs, defStyleAttr
), View.OnFocusChangeListener, TextWatcher {

    private var imeOptions: Int = 0
    private val locale = LocaleManager.of(context).locale
    /**
     * This is the separator from the app locale; the input filter, the digit limiter and the
     * lone-separator check in parseNumber all rely on it.
     */
    private val decimalSeparator = DecimalFormatSymbols(locale).decimalSeparator
    private val numberFilter = DecimalInputFilter(
        separator = decimalSeparator,
        enabledProvider = EditTextFocusCheck(this)
    )
    private var iconKey: String? = null
    private val filters: Array<InputFilter> = arrayOf(numberFilter)
    private var inputEnabled = true

    init {
        // This must run before setupEditText. At this point editText is still null, so
        // setImeOptions only stores the value and the focusableState setter finds no field;
        // setupEditText applies both afterwards.
        readAttributes(context, attrs)
        setupEditText()
        // At the first pre-draw the accessibility delegate is installed, which happens after
        // construction and so after the field below has been assigned.
        OneShotPreDrawListener.add(this, DelegateInstaller(this, this))
    }

    /**
     * Kotlin runs initializers in declaration order, so this is assigned after the init block;
     * nothing in init reads it.
     */
    private val accessibilityDelegate: View.AccessibilityDelegate =
        AmountAccessibilityDelegate(this)

    private fun setupEditText() {
        addView(FocusClearingTextField(context).apply {
            keyListener = DigitsKeyListener.getInstance(bk_2.a(54184))
            imeOptions = this@NumberFieldView.imeOptions
            setRawInputType(
                InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_DECIMAL or InputType.TYPE_NUMBER_FLAG_SIGNED
            )
            // The hint shows zero formatted for the locale with two fraction digits, the same
            // format that commitValue produces.
            hint = NumberTruncator.formatDouble(0.0, locale, 2)
            filters = this@NumberFieldView.filters
            addTextChangedListener(this@NumberFieldView)
            onFocusChangeListener = this@NumberFieldView
            applyIcon(this)
            setClearOnFocusLoss(focusableState)
        })
    }

    private fun readAttributes(context: Context, attrs: AttributeSet?) {
        context.theme.obtainStyledAttributes(
            attrs,
            R.styleable.NumberFieldView,
            0,
            0
        ).apply {
            try {
                // When the attribute is absent, the field is enabled and clears on focus loss.
                focusableState = getBoolean(R.styleable.NumberFieldView_focusableState, true)
                setImeOptions(getInteger(R.styleable.NumberFieldView_imeOptions, 0))
            } finally {
                recycle()
            }
        }
    }

    private fun applyIcon(view: EditText) {
        iconKey?.let { key ->
            view.setCompoundDrawablesWithIntrinsicBounds(
                CurrencySymbolDrawable(
                    context,
                    Code.fromCode(key)
                ),
                null,
                null,
                null
            )
            view.compoundDrawablePadding = Metrics.toPx(6)
        }
    }

    private fun setImeOptions(options: Int) {
        imeOptions = options
        editText?.imeOptions = options
    }

    private fun commitValue() {
        // If parseNumber returns null, either because the text is blank or because parsing failed,
        // the text is left exactly as typed.
        parseNumber()?.let { number ->
            try {
                val formatted = NumberTruncator.formatDouble(number, locale, 2)
                editText?.setText(formatted)
            } catch (e: IllegalArgumentException) {
                // If formatting fails, the failure is logged and the typed text is kept.
                Logger2.log(e, bk_2.a(54185) + number)
            }
        }
    }

    private fun parseNumber(): Double? {
        val text = editText?.text?.takeIf { it.isNotBlank() }?.toString() ?: return null
        // A separator typed on its own cannot be parsed, so the same part is placed on each side
        // of it first.
        val value = if (text == decimalSeparator.toString()) {
            val part = bk_2.a(54187)
            "$part$decimalSeparator$part"
        } else {
            text
        }
        return try {
            NumberParser.parse(value, locale, 2)
        } catch (e: ParseException) {
            Logger2.log(e, bk_2.a(54188) + text)
            null
        }
    }

    private fun formatInput(s: String): String {
        // Cleaning runs in this order: the opposite separator is swapped for the locale one,
        // invalid characters are dropped, and then digits are limited around the separator.
        val normalized = numberFilter.replaceOppositeSeparator(s)
        val sanitized = numberFilter.stripInvalidChars(normalized)
        return NumberTruncator.limitDigits(sanitized, decimalSeparator)
    }

    private fun setIconKey(iconKey: String?) {
        this.iconKey = iconKey
        editText?.let { applyIcon(it) }
    }

    private fun restoreText() {
        val text = editText?.text
        // Setting the text again fires the text watcher; the field is focused by now, so
        // afterTextChanged cleans the text.
        editText?.setText(text)
    }

    override var focusableState: Boolean
        get() = inputEnabled
        set(enabled) {
            inputEnabled = enabled
            (editText as? FocusClearingTextField)?.setClearOnFocusLoss(enabled)
        }

    override fun afterTextChanged(editable: Editable?) {
        // Changes made without focus are skipped, and this includes the formatted text that
        // commitValue writes on focus loss.
        if (editText?.hasFocus() == false) {
            return
        }

        // The cursor position is captured now, because the posted setText would otherwise move it.
        val cursor = editText?.selectionStart ?: -1
        val original = editable?.toString()
        val cleaned = formatInput(original ?: bk_2.a(54189))

        if (cleaned != original) {
            editText?.let { field ->
                field.post {
                    field.setText(cleaned)
                    field.setSelection(cursor.clampSelection(cleaned))
                }
            }
        }
    }

    /**
     * The cursor is clamped to the cleaned length: a cursor at 7 in cleaned text of length 5 lands
     * at 5.
     */
    private fun Int.clampSelection(text: String): Int =
        if (this > text.length) text.length else this

    override fun onTextChanged(charSequence: CharSequence?, start: Int, before: Int, count: Int) =
        Unit

    override fun beforeTextChanged(charSequence: CharSequence?, start: Int, count: Int, after: Int) =
        Unit

    override fun refresh() {
        controller.let {
            if (it is DecimalFieldAdapter) {
                // The formatter's code becomes the icon key, and the icon is applied immediately
                // if the edit text exists.
                setIconKey(it.formatter.code)
            }
        }
        super.refresh()
    }

    override fun onFocusChange(view: View?, hasFocus: Boolean) {
        when {
            // Gaining focus re-cleans the current text, and losing focus commits the parsed and
            // formatted value.
            hasFocus -> restoreText()
            else -> commitValue()
        }
    }

    companion object {
        /** The delegate that [DelegateInstaller] puts on the edit text of [view]. */
        @JvmStatic
        fun getAccessibilityDelegate(view: NumberFieldView): View.AccessibilityDelegate =
            view.accessibilityDelegate
    }
}
