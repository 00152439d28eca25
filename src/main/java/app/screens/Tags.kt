package app.screens

/**
 * Test tags of the four sell-flow screens of app.navigation4's destinations. Each screen's tag is
 * its holder's own name.
 */
enum class Tags {
    ScreenOne,
    ScreenTwo,
    ScreenThree,
    ScreenFour;

    /** The tag set on the screen's root. */
    val tag: String get() = name
}
