/*
 * Groups two required fields: a list field that starts empty and a choice field over the given
 * map. Both follow the group's enabled state and are exposed as children in that order.
 */
package app.flows4

import app.form4.FormField
import app.form4.ListField
import app.form4.MapChoiceField
import app.form4.SettingGroup
import app.validation.RequiredRule

class SectionProvider(
    enabled: Boolean = true,
    map: Map<String, String>
) : SettingGroup(enabled) {

    val primarySection = ListField(
        value = mutableListOf<String>(),
        filters = listOf(RequiredRule),
        enabledFlow = groupState()
    )

    /**
     * Starts with no selection (null), and its options are exactly the entries of the passed map.
     */
    val secondarySection = MapChoiceField(
        null,
        options = map,
        filters = listOf(RequiredRule),
        enabledFlow = groupState()
    )

    override val children: List<FormField>
        get() = listOf(
            primarySection,
            secondarySection
        )
}
