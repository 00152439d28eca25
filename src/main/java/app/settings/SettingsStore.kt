package app.settings

/** The state of the step a list screen shows; the same type as [app.consent.CacheRecord.ActionUiState]. */
typealias SettingsStore = app.consent.CacheRecord.ActionUiState
