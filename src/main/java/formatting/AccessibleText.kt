package formatting

import app.format3.CaseNormalizer

/** Texts as screen readers should read them. */
object AccessibleText {
    /** [CaseNormalizer.normalizeText] of [text], the form the other rows give their semantics. */
    fun spellOut(text: String): String = CaseNormalizer.normalizeText(text)
}
