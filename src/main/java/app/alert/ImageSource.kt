package app.alert

/**
 * The kinds of the settings-list cards under one name, as some screens reach them:
 * [SelectKind] holds the [app.image.SelectKind] values and [CardVariant] the
 * [app.image.CardVariant] values.
 */
object ImageSource {
    /** The [app.image.SelectKind] values. */
    object SelectKind {
        val DefaultThemeProvider = app.image.SelectKind.DefaultThemeProvider
        val Plain = app.image.SelectKind.Plain
        val Single = app.image.SelectKind.Single
    }

    /** The [app.image.CardVariant] values. */
    object CardVariant {
        val CardVariantDefault = app.image.CardVariant.CardVariantDefault
        val CardVariantFilled = app.image.CardVariant.CardVariantFilled
    }
}
