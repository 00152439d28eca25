package app.image

/** How a selectable card of the settings list marks its choice. */
sealed class SelectKind {
    /** The theme's own look, the default of a selectable card. */
    object DefaultThemeProvider : SelectKind()

    object Plain : SelectKind()

    object Single : SelectKind()
}
