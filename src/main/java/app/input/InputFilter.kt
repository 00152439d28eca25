package app.input

import app.filter3.TextFilter

/** The [TextFilter]s that the account form fields type through. */
object InputFilter {
    /** Keeps only letters and digits. */
    fun alphanumeric(): TextFilter = TextFilter { text -> text.filter { it.isLetterOrDigit() } }

    /** Keeps only digits. */
    fun digits(): TextFilter = TextFilter { text -> text.filter { it.isDigit() } }
}
