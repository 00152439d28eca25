package app.format3

import app.strings.bk_2

object CaseNormalizer {

    /**
     * Splits on one separator and rejoins with another, then lowercases everything, so listed
     * words also come out lowercase.
     */
    private fun normalizeBy(
        value: String,
    ): String = value.split(bk_2.a(49168))
        .joinToString(bk_2.a(49169)) {
            // Listed words stay whole; any other word is split into its characters.
            if (it.uppercase() in createAcronymList()) it
            else it.toList().joinToString(bk_2.a(43045))
        }
        .lowercase()

    /**
     * Rebuilt on every word checked; a word matches only when its uppercase form equals an entry.
     */
    private fun createAcronymList(): List<String> = listOf(
        bk_2.a(49173),
        bk_2.a(49174),
        bk_2.a(49175),
        bk_2.a(49176),
        bk_2.a(49171),
        bk_2.a(49172),
    )

    /**
     * The four patterns run in order, so each later pattern sees text already rewritten by earlier
     * ones.
     */
    fun normalizeText(
        value: String,
    ): String = value
        .replace(bk_2.a(49178).toRegex()) { normalizeBy(it.value) }
        .replace(bk_2.a(49179).toRegex()) { normalizeBy(it.value) }
        .replace(bk_2.a(49180).toRegex()) { normalizeBy(it.value) }
        .replace(bk_2.a(49181).toRegex()) { normalizeBy(it.value) }

    /** [normalizeText] under the name that some callers use. */
    fun normalize(value: String): String = normalizeText(value)

    /** The same normalisation, reached as CaseNormalizer.TextFormatter. */
    val TextFormatter: app.format3.TextFormatter
        get() = app.format3.TextFormatter
}
