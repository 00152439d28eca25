/*
 * Null-or-empty normalisation, and swapping spaces for char 160.
 */
package app.flow9

fun String?.nullIfEmpty(): String? = this?.takeIf { it.isNotEmpty() }

fun String.replaceSpacesWithNbsp(): String = replace(' ', 160.toChar())
