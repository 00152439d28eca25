package app.ui

/**
 * An action button of a payee screen; only its [Variant] type is read, as the look a payee lookup
 * asks for.
 */
object ActionButton {
    /** The look of an action button. */
    interface Variant
}
