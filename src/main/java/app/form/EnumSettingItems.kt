package app.form

/** [app.form4.EnumSetting] under the name the dialog samples use. */
typealias EnumSettingItems = app.form4.EnumSetting
