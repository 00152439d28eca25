/*
 * Groups two required locale-aware date fields and one required plain field into a setting group,
 * listed in that order as its children.
 */
package app.download

import app.form4.FormField
import app.form4.SettingGroup
import app.format2.DateFieldAdapter
import app.validation.RequiredRule
import java.util.Locale

class FormSettings(locale: Locale) : SettingGroup() {
    val primaryConfig = DateFieldAdapter(null, locale = locale, filters = listOf(RequiredRule))
    val secondaryConfig = DateFieldAdapter(null, locale = locale, filters = listOf(RequiredRule))
    val settings = FormField(null, filters = listOf(RequiredRule))
    override val children = listOf(primaryConfig, secondaryConfig, settings)
}
