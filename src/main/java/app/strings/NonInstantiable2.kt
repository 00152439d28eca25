package app.strings

/**
 * Sealed with a private constructor, so it cannot be instantiated directly.
 */
internal sealed class NonInstantiable private constructor()
