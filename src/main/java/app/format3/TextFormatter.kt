package app.format3

/** [CaseNormalizer.normalizeText] under the names that screens use for spoken text. */
object TextFormatter {
    fun normalizeText(value: String): String = CaseNormalizer.normalizeText(value)

    fun forAccessibility(value: String): String = CaseNormalizer.normalizeText(value)

    fun format(value: String): String = CaseNormalizer.normalizeText(value)
}
