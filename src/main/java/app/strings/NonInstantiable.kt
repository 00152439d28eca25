/*
 * Class with only a private constructor, so nothing outside can instantiate it.
 */
package app.strings

class NonInstantiable private constructor()
