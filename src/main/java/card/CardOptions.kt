package card

/** The card options the message cards (app.message2) name. */
object CardOptions {
    /** The styles a [app.button2.StyledCard] takes, as the message cards name them. */
    object CardStyle {
        /** The wide card: [app.button2.CardStyle.Wide]. */
        val Wide: app.button2.CardStyle = app.button2.CardStyle.Wide
    }
}
