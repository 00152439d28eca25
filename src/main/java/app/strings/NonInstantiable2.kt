package app.strings

/**
 * Sealed with a private constructor, so it cannot be instantiated directly.
 */
sealed class NonInstantiable2 private constructor() {

    /** Plain text content. */
    class MessageText(val text: String) : NonInstantiable2()
}

/** The same content type under the name the text field uses. */
typealias AlertDialogs = NonInstantiable2

/** Plain text content. */
typealias MessageText = NonInstantiable2.MessageText
