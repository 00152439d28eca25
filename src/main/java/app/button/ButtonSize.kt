package app.button

/** Size of an action button: its width rule, corner radius and padding follow from it. */
enum class ButtonSize {
    /** Large, stretched to the width of the parent. */
    LargeFullWidth,

    /** Large, as wide as its content. */
    LargeFlexibleWidth,

    /** Small, as wide as its content. */
    Small,
}
