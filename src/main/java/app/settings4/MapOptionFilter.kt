package app.settings4

import app.form4.FormField
import app.model16.DocumentType
import app.validation.Rule
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

class MapOptionFilter(
    private val options: Map<DocumentType, String>,
    initialValue: DocumentType?,
    enabled: StateFlow<Boolean> = MutableStateFlow(true),
    visible: StateFlow<Boolean> = MutableStateFlow(true),
    required: StateFlow<Boolean> = MutableStateFlow(true),
    validationMessage: StateFlow<Exception?> = MutableStateFlow(null),
    rules: List<Rule> = emptyList()) : FormField(initialValue, enabled, visible, required, validationMessage, rules) {

    /**
     * Null, or a type missing from options, yields null.
     */
    fun getOptionName(className: DocumentType?) : String? {
        return if(className != null) options[className] else null
    }

    /** The selected document type, or null when none is selected. */
    fun documentType(): DocumentType? = currentValue() as DocumentType?

    override fun toStringOrNull(value: Any?): String? {
        return getOptionName(value as DocumentType?)
    }

    /**
     * Reverse lookup by display name; a blank string counts as no value. If names repeat, the
     * first matching key wins. A name not in options yields null.
     */
    override fun toValue(value: String?) : DocumentType? {
        return value?.ifBlank { null }?.let {
            options.keys.toList().getOrNull(options.values.indexOf(it))
        }
    }
}
