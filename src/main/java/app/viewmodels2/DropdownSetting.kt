package app.viewmodels2

import app.form4.BooleanSetting

/**
 * A switch of a feed section: its label and the field holding its value.
 */
data class DropdownSetting(val label: String, val field: BooleanSetting)

/**
 * The same type as [DropdownSetting], under the name the feed page uses.
 */
typealias SettingField = DropdownSetting
