package app.strings

/** Looks this string id up through [StringLookup]. */
fun Int.decode(): String = StringLookup.a(this)

/** Looks this string id up through [StringLookup]. */
fun Int.toStringLookup(): String = StringLookup.a(this)
