/*
 * Turns raw MRZ text into a record. It normalizes letters, picks MRTD or IDL by which validity
 * check passes, and normalizes digits. It then runs a parser chosen by text length, a validator
 * and output factory matched to the type, and hands all three results to the factory. A layout
 * mismatch raises FormatException, and any throwable from parsing becomes ParsingException.
 */
package mrz

import app.sdk.documents.BaseRecord
import app.strings.StringLookup
import kotlin.ranges.IntRange

/**
 * Reader implementation for Machine Readable Zone.
 */
internal class MrzReader {

    private val cleaner     : TextCleaner = CharacterNormalizer()
    
    private enum class DocumentType { MRTD, IDL }
    fun read(text: String): BaseRecord {
        val normalized = cleaner.normalizeLetters(text)
        // CodeValidator is tried first, so text that passes both checks is treated as MRTD.
        val type = if (CodeValidator(normalized).isValid)
            DocumentType.MRTD
        else if (IdCardMrz(normalized).isValid)
            DocumentType.IDL
        else {
            throw MrzException.FormatException
        }

        // Digits are normalized only after type detection, and the factory still receives the
        // letter-normalized text rather than this one.
        val normalizedDigitsOnly = cleaner.normalizeDigits(normalized)
        val parser = createParser(normalizedDigitsOnly, type)
        val validator = createValidator(type)
        val factory = createOutput(type)

        val profile = try {
            parser.parse()
        } catch (ex: Throwable) {
            throw MrzException.ParsingException
        }

        val errors = validator.validate(profile)
        return factory.create(profile, errors, normalized)
    }

    private fun createOutput(type: DocumentType) = when (type) {
        DocumentType.MRTD -> ProfileMapper()
        DocumentType.IDL -> DefaultValidationFactory()
    }

    private fun createParser(text: String, type: DocumentType): MrzParser = when (type) {
        // Length picks the layout: 72 is split further by its first five characters, 88 and 90 map
        // to fixed parsers, and any other length is rejected.
        DocumentType.MRTD -> when (text.length) {
            72 -> {
                if (text.isPassportMrz()) {
                    PassportMrz(text)
                } else {
                    IdCardFormat(text)
                }
            }
            88 -> LongFormat(text)
            90 -> PassportFormat(text)
            else -> throw MrzException.FormatException
        }
        DocumentType.IDL -> {
            // IDL accepts exactly 30 characters after normalization.
            if (text.length != 30) {
                throw MrzException.FormatException
            }

            MrzLineParser(text)
        }
    }

    /**
     * IntRange(0, 4) is inclusive, so five characters are compared, and text shorter than five
     * throws.
     */
    private fun String.isPassportMrz() = substring(
        IntRange(0, 4)
    ) == StringLookup[36966]

    private fun createValidator(type: DocumentType): Validator {
        return when (type) {
            DocumentType.MRTD -> MrzValidator()
            DocumentType.IDL -> ChecksumValidator()
        }
    }

    private companion object
}
