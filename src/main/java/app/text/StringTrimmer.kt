/*
 * Trims surrounding whitespace from raw text, returning null for an empty result unless blank is
 * allowed.
 */
package app.text

class StringTrimmer : NumberFormatting {

    override fun convert(raw: String, allowBlank: Boolean): String? {
        val trimmed = raw.trim()
        return if (allowBlank || trimmed.isNotEmpty()) trimmed else null
    }
}
