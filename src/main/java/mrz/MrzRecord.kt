/*
 * Slices a fixed-layout text into fields by character ranges and assembles them into a RawProfile.
 * Subclasses supply the ranges and the abstract values. Each field is a lazy property, so a range
 * is read, and its substring cached, only when parse first touches it. parse gathers the decoded
 * fields and turns two of them into dates with a fresh SimpleDateFormat each time. It then copies
 * the profile with the name field split into two lists.
 */
package mrz

import app.strings.StringLookup
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import kotlin.ranges.IntRange

/**
 * Open ranges default to IntRange.EMPTY, which ends before it starts, so a range left as it is
 * yields an empty string when the text is not empty.
 */
abstract class MrzRecord(private val rawText: String) : MrzParser {

    open val nameRange: IntRange = IntRange.EMPTY
    open val checkDigitRange: IntRange = IntRange.EMPTY
    private val nationalityRange = IntRange.EMPTY
    open val expiryRange: IntRange = IntRange.EMPTY
    private val issuingCountryRange = IntRange.EMPTY
    open val optionalDataRange: IntRange = IntRange.EMPTY
    protected open val documentNumberRange: IntRange = IntRange.EMPTY
    private val birthDateRange = IntRange.EMPTY
    open val optionalCheckRange: IntRange = IntRange.EMPTY
    private val genderRange = IntRange.EMPTY

    open val lines by lazy { substring(nameRange).decode() }
    open val documentNumberValue by lazy {
        substring(checkDigitRange).decode()
    }

    protected open val birthDateValue by lazy {
        substring(documentNumberCheckRange).decodeDigits()
    }

    open val expiryDateValue by lazy {
        substring(expiryRange).decodeDigits()
    }
    protected open val nationality by lazy { substring(primaryIdentifier) }
    protected open val optionalDataValue by lazy {
        val string = substring(optionalDataRange)
        // An empty or all-filler field gives null, since all is true on an empty string; otherwise
        // the text is converted and, when that is non-null, normalized and cleaned.
        if (string.all { it == '<' }) null else string.toOptionalData()
            ?.cleanOptionalData()
    }

    private val documentNumberSubstring by lazy { substring(documentNumberRange) }
    protected open val sexValue by lazy { substring(surnameRange) }
    open val compositeCheckValue by lazy { substring(optionalCheckRange) }
    protected open val secondaryIdentifier by lazy { substring(compositeCheckRange) }
    protected val issuingCountryValue by lazy {
        // IntRange ends are inclusive, so (0, 1) takes two characters and (2, 4) below takes
        // three.
        substring(IntRange(0, 1)).decode()
    }
    protected val documentTypeValue by lazy {
        substring(IntRange(2, 4)).decode()
    }

    private val parsedFields by lazy { baseFormat.primaryResult }

    abstract val derivedKey: String

    abstract val compositeCheckRange: IntRange

    abstract val surnameRange: IntRange

    abstract val documentNumberCheckRange: IntRange

    abstract val primaryIdentifier: IntRange

    abstract val baseFormat: MrzParser2

    /**
     * A range reaching past the end of rawText throws StringIndexOutOfBoundsException.
     */
    private fun substring(range: IntRange) = rawText.substring(range)

    private fun parseBirthDate(text: String): Date? =
        parseDate(text, 100)

    /**
     * The two-digit-year window starts the given number of years back, so, when the pattern reads
     * a two-digit year, 100 puts a birth year in the past century and 50 puts an expiry year
     * within 50 years either side of now; unparseable text gives null.
     */
    private fun parseDate(text: String, years: Int): Date? =
        try {
            createDateFormat().apply {
                val start = Calendar.getInstance()
                    .apply { add(Calendar.YEAR, -years) }
                    .time
                set2DigitYearStart(start)
            }.parse(text)
        } catch (ex: ParseException) {
            null
        }

    // Splits the name field into last names and first names
    private fun RawProfile.splitNames(): RawProfile {
        val firstPart = lines.split(StringLookup[37062])
        // Text before the first separator becomes surname and text after it becomes name, each
        // split again into words; with no separator the list has one element and firstPart[1]
        // throws IndexOutOfBoundsException.
        return copy(
            name = firstPart[1].split(StringLookup[37063]),
            surname = firstPart[0].split(StringLookup[37063])
        )
    }

    private fun parseExpiryDate(text: String): Date? =
        parseDate(text, 50)

    private fun String.cleanOptionalData() = normalize().clean()

    /**
     * A new formatter per call keeps SimpleDateFormat's mutable state, including the shifted year
     * window, out of other parses.
     */
    private fun createDateFormat() = SimpleDateFormat(StringLookup[37064], Locale.ENGLISH).apply {
        timeZone = TimeZone.getTimeZone(StringLookup[37065])
    }

    /**
     * The birth and expiry values are passed both raw and parsed; lazy caching decodes each
     * substring once, and the name split runs last on a copy.
     */
    override fun parse(): RawProfile = RawProfile(
        issuingCountry = documentTypeValue,
        givenNames = documentNumberValue,
        documentCode = issuingCountryValue,
        personalNumber = birthDateValue,
        birthDate = parseBirthDate(birthDateValue),
        expiryDateCheck = expiryDateValue,
        expiryDate = parseExpiryDate(expiryDateValue),
        documentNumber = parsedFields,
        dateOfYearError = sexValue,
        optionalData = optionalDataValue,
        sex = nationality,
        checkDigit = secondaryIdentifier,
        expiryDateChar = compositeCheckValue,
        optionalCheck = derivedKey
    ).splitNames()
}
