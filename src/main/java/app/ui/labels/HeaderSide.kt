package app.ui.labels

/**
 * Placement of a header row: it sets the row's arrangement, text styles and padding (labelRow).
 */
enum class HeaderSide {
    Left,
    LeftLarge,
    Center,
    Small,
    Account,
}
