package app.consent

/** The country questions step; the same type as [Screen.CountryPrompts]. */
typealias CountryPrompts = Screen.CountryPrompts
