package app.strings

/**
 * Has no members, and the private constructor means no instance can be created outside.
 */
class NonInstantiable3 private constructor()
