/*
 * Implements TextCleaner by replacing one looked-up substring with another, with separate
 * substitutions for digit fields and letter fields.
 */
package mrz

import app.strings.StringLookup

class CharacterNormalizer : TextCleaner {
    override fun normalizeDigits(value: String): String =
        value
            .replace(StringLookup.get(35489), StringLookup.get(35490))

    override fun normalizeLetters(value: String): String =
        value
            .replace(StringLookup.get(35492), StringLookup.get(35493))
}
