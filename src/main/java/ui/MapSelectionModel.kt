/*
 * Binds a form field to a map from RelationSummary keys to display labels: a value is shown as its
 * key's label, and text is turned back into a value by finding the key with that exact label.
 */
package ui

import app.form4.FormField
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import app.relation.RelationSummary
import app.validation.PatternValidator
import app.validation.RequiredRule
import app.validation.Rule

class MapSelectionModel(
    val options: Map<RelationSummary, String>,
    relation: RelationSummary? = null,
    enabledFlow: StateFlow<Boolean> = MutableStateFlow(true),
    readOnly: StateFlow<Boolean> = MutableStateFlow(true),
    busy: StateFlow<Boolean> = MutableStateFlow(true),
    textState: StateFlow<String?> = MutableStateFlow(null),
    validators: List<Rule> = listOf(RequiredRule, PatternValidator(PatternValidator.defaultPattern())),
) : FormField(
    relation,
    enabledFlow,
    readOnly,
    busy,
    textState,
    validators
) {
    /**
     * The value must be a RelationSummary or null; any other type throws ClassCastException.
     */
    override fun toStringOrNull(value: Any?): String? = labelOf(value as RelationSummary?)

    /**
     * Yields null for a null relation or for a key absent from options.
     */
    fun labelOf(relation: RelationSummary?): String? = relation?.let(options::get)

    // Finds the key whose label equals the given text
    override fun toValue(value: String?): RelationSummary? =
        value?.takeUnless(String::isBlank)?.let { options.keys.toList().getOrNull(options.values.indexOf(it)) }
}
