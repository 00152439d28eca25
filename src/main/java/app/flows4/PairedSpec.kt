/*
 * Groups two required map-choice fields, one per option map, under a SettingGroup's enabled state
 * and reads their chosen values together as a StringPair.
 */
package app.flows4

import app.form4.FormField
import app.form4.MapChoiceField
import app.form4.SettingGroup
import app.model5.StringPair
import app.strings.StringLookup
import app.validation.RequiredRule
import kotlinx.coroutines.flow.Flow

class PairedSpec(isEnabled: Boolean = true, m1: Map<String, String>, m2: Map<String, String>) : SettingGroup(isEnabled) {
    /**
     * Both fields take the group's enabled value.
     */
    val firstSpec = MapChoiceField(null, m1, enabled, filters = listOf(RequiredRule.instance))
    val secondSpec = MapChoiceField(null, m2, enabled, filters = listOf(RequiredRule.instance))
    val labelPair: StringPair get() {
        val m = StringLookup.decode(47753)
        // Each current value is cast to String?; an unset field throws IllegalArgumentException
        // with a looked-up message, so read this only after both choices are made.
        return StringPair(firstSpec.currentValue as String? ?: throw IllegalArgumentException(m), secondSpec.currentValue as String? ?: throw IllegalArgumentException(m))
    }
    override val children: List<FormField> get() = listOf(firstSpec, secondSpec)

    /** True while both choices are made: the state the continue button follows. */
    fun isVisible(): Flow<Boolean> = observeEnabled()

    /** The chosen pair, the same as [labelPair]. */
    fun selection(): StringPair = labelPair
}
