package text

import java.text.Normalizer

/** Removes accents from text, so that searches match "e" against "é". */
object AccentStripper {

    private val combiningMarks = Regex("\\p{Mn}+")

    /** This stripper, for callers that reach it through an instance. */
    val instance: AccentStripper
        get() = this

    /** [text] with each accented letter replaced by its base letter. */
    fun stripAccents(text: String): String =
        combiningMarks.replace(Normalizer.normalize(text, Normalizer.Form.NFD), "")
}
