/*
 * Pairs two required map-choice fields that share the group's `enabled` value. `labelPair` reads
 * both current values as a StringPair, and `children` exposes the two fields in order.
 */
package app.flows4

import app.form4.FormField
import app.form4.MapChoiceField
import app.form4.SettingGroup
import app.model5.StringPair
import app.strings.StringLookup
import app.validation.RequiredRule

class PairedSpec(isEnabled: Boolean = true, m1: Map<String, String>, m2: Map<String, String>) : SettingGroup(isEnabled) {
    val firstSpec = MapChoiceField(null, map = m1, enabled = enabled, validationRules = listOf(RequiredRule.instance))
    val secondSpec = MapChoiceField(null, map = m2, enabled = enabled, validationRules = listOf(RequiredRule.instance))
    /**
     * The getter recomputes on every read. It throws IllegalArgumentException with the looked-up
     * message if either field has no current value.
     */
    val labelPair: StringPair get() {
        val m = StringLookup.decode(47753)
        return StringPair(firstSpec.currentValue ?: throw IllegalArgumentException(m), secondSpec.currentValue ?: throw IllegalArgumentException(m))
    }
    override val children: List<FormField> get() = listOf(firstSpec, secondSpec)
}
