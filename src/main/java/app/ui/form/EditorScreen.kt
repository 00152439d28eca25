package app.ui.form

/**
 * Layout kind of a form content block: A1 a text list, A3 chips, B1 a pair of options and B2 two
 * fields (see [ContentItem]). Selection panels lay their options out by it.
 */
enum class EditorScreen {
    A1,
    A3,
    B1,
    B2,
}

/** The name selection panels use for [EditorScreen]. */
typealias ContentKind = EditorScreen
