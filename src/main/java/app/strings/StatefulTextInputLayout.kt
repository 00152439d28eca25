/*
 * Extends the Material TextInputLayout so that a FormField controller drives its counter limit,
 * error text, hint colors and clear icon through flows collected on the main thread. XML
 * attributes are read once, at construction. Collectors start only once the view is attached and a
 * controller is set, because refresh() returns early without a scope. Each refresh cancels the
 * previous collectors before launching new ones, so setting a controller or reattaching replaces
 * the collectors instead of duplicating them. Detaching cancels the whole scope.
 */
package app.strings

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.util.AttributeSet
import androidx.core.content.res.use
import app.form4.FormField
import com.google.android.material.textfield.TextInputLayout
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.launch

open class StatefulTextInputLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = ThemeAttrs.textInputLayoutStyle
) : TextInputLayout(context, attrs, defStyleAttr), Switchable {

    /**
     * Snapshot of the layout's original unfocused hint color, taken on the first observeHintColors
     * call and applied while the field is not required.
     */
    var defaultHintColor: ColorStateList? = null
    /**
     * Snapshot of the original focused hint color, applied to both hint states while the field is
     * required.
     */
    var hintColor: ColorStateList? = null
    /**
     * Created on each attach; while it is null, refresh() does nothing.
     */
    private var scope: CoroutineScope? = null
    /**
     * Last value given to setEnabledState, which is forwarded to the edit text's click handling.
     */
    private var hintEnabledState = true
    var supportText: String? = null
    var suffixValue: String? = null
    var prefixValue: String? = null
    var placeholderValue: String? = null
    var counterText: String? = null
    var labelText: String? = null
    var hintText: String? = null
    var strokeColor = 0
    /**
     * Limit given to counterMaxLength while the controller reports enabled; 0 is used otherwise.
     */
    var counterMax = 8
    var tooltipMessage: String? = null
    open var focusableState = true

    /**
     * Runs after the field initializers above it, so the attribute values replace those defaults.
     */
    init {
        loadAttributes(context, attrs)
    }

    var controller: FormField? = null
        set(value) {
            field = value
            // Restarts all collectors against the new controller; with null, refresh() only stops
            // the old ones.
            refresh()
        }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // SupervisorJob keeps one failing collector from cancelling its siblings.
        scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)
        refresh()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Stops every collector so that no flow keeps writing to a detached view.
        scope?.cancel()
    }

    private fun loadAttributes(context: Context, attrs: AttributeSet?) {
        // Defaults come from the textInputLayoutStyle theme attribute, and use() recycles the
        // TypedArray afterwards.
        context.theme.obtainStyledAttributes(attrs, StyleAttrs.StatefulTextInputLayout, ThemeAttrs.textInputLayoutStyle, 0).use { ta ->
            tooltipMessage = ta.getString(StyleAttrs.StatefulTextInputLayout_tooltipMessage)
            labelText = ta.getString(StyleAttrs.StatefulTextInputLayout_labelText)
            suffixValue = ta.getString(StyleAttrs.StatefulTextInputLayout_suffixValue)
            placeholderValue = ta.getString(StyleAttrs.StatefulTextInputLayout_placeholderValue)
            prefixValue = ta.getString(StyleAttrs.StatefulTextInputLayout_prefixValue)
            supportText = ta.getString(StyleAttrs.StatefulTextInputLayout_supportText)
            counterText = ta.getString(StyleAttrs.StatefulTextInputLayout_counterText)
            hintText = ta.getString(StyleAttrs.StatefulTextInputLayout_hintText)
            // Transparent when the attribute is absent.
            strokeColor = ta.getColor(StyleAttrs.StatefulTextInputLayout_strokeColor, Color.TRANSPARENT)
            focusableState = ta.getBoolean(StyleAttrs.StatefulTextInputLayout_focusableState, true)
        }
    }

    /**
     * With counterMax 8, an enabled emission sets counterMaxLength to 8 and a disabled one sets it
     * to 0.
     */
    private fun observeCounter() {
        scope?.launch {
            controller?.enabledFlow?.collect { enabled ->
                counterMaxLength = if (enabled) counterMax else 0
            } ?: return@launch
        }
    }

    private fun observeErrorVisibility() {
        scope?.launch {
            controller?.errorMutableStateFlow?.collect { error ->
                applyErrorText(error)
            } ?: return@launch
        }
    }

    private fun observeHintColors() {
        // The null check makes the snapshot happen only once, so later refreshes don't capture
        // colors that this method itself has set.
        if (defaultHintColor == null) {
            defaultHintColor = defaultHintTextColor
            hintColor = hintTextColor
        }
        scope?.launch {
            // Without a controller there is no required flow, and the coroutine ends.
            val required = controller?.required ?: return@launch
            required.collect { isRequired ->
                if (isRequired) {
                    defaultHintTextColor = hintColor
                    hintTextColor = hintColor
                } else {
                    defaultHintTextColor = defaultHintColor
                    hintTextColor = defaultHintColor
                }
            }
        }
    }

    private fun applyErrorText(error: String?) {
        // A non-null message turns the error area on; null hides it.
        isErrorEnabled = error != null
        this.error = error
    }

    private fun setupEndIcon() {
        // Collects the same error flow as observeErrorVisibility, but also asks the controller to
        // invalidate on each emission, and sets error without touching isErrorEnabled.
        scope?.launch {
            val errorFlow = controller?.errorMutableStateFlow ?: return@launch
            errorFlow.collect { error ->
                controller?.requestInvalidate()
                this@StatefulTextInputLayout.error = error
            }
        }
        // Only a clear-text end icon gets this listener, which sets the controller value to null
        // and hides any error at once.
        if (endIconMode == END_ICON_CLEAR_TEXT) {
            setEndIconOnClickListener {
                controller?.setValue(null)
                applyErrorText(null)
            }
        }
    }

    open fun refresh() {
        if (scope == null) return
        // Cancelling before relaunching keeps one collector per flow across repeated refreshes.
        scope?.coroutineContext?.cancelChildren()
        if (controller == null) return
        observeCounter()
        observeErrorVisibility()
        observeHintColors()
        setupEndIcon()
        (editText as? FocusClearingTextField)?.setFocusLostListener(this)
    }

    /**
     * Null when no controller is set.
     */
    override fun isChecked(): Boolean? = controller?.isValid()

    private fun setEnabledState(state: Boolean) {
        hintEnabledState = state
        (editText as? FocusClearingTextField)?.setClicksEnabled(hintEnabledState)
    }

    /**
     * Exposes the private setter as a static call on a given layout.
     */
    companion object {
        /** Sets [layout]'s enabled state from outside the class, as its focus collector does. */
        @JvmStatic
        fun setEnabledState(layout: StatefulTextInputLayout, state: Boolean) = layout.setEnabledState(state)
    }
}
