package app.alert

/** [SettingsItem.SwitchItem], under the name that its importers use. */
typealias SwitchItem = SettingsItem.SwitchItem

/** [SettingsItem.SelectItem], under the name that its importers use. */
typealias SelectItem = SettingsItem.SelectItem

/** [SettingsItem.CustomItem], under the name that its importers use. */
typealias CustomItem = SettingsItem.CustomItem
