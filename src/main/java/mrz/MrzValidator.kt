/*
 * Checks a RawProfile field by field and returns one ValidationError for each failed check, in a
 * fixed order. The list is empty when every check passes. Country fields are matched against the
 * values of a code map, and numeric fields are verified against their check digits through the
 * calculator.
 */
package mrz

import documents.ValidationError
import app.strings.StringLookup

internal class MrzValidator(
    private val codes: Map<String, String> = DefaultCodes().invoke(),
    private val checkDigitCalculator: CheckDigitCalculator = CheckDigitCalculator()
) : Validator {

    override fun validate(record: RecordBase): List<ValidationError> {
        // Any other RecordBase subtype fails here with IllegalArgumentException.
        require(record is RawProfile) { StringLookup[37078] }

        // Passing checks return null and are dropped, so the errors keep the call order below.
        return listOfNotNull(
            checkDocumentCode(record),
            checkFirstNames(record),
            checkLastNames(record),
            checkIssuingCountry(record),
            checkNationality(record),
            checkBirthDate(record),
            checkExpirationDate(record),
            checkGender(record),
            checkDocumentNumber(record),
            checkTotalChecksum(record)
        )
    }

    private fun checkDocumentNumber(data: RawProfile): ValidationError? {
        val documentNumber = data.documentNumber
        // Any '<' filler in the document number fails it before the check digit is tried;
        // otherwise the value must verify against its check digit.
        return if (!documentNumber.text.contains('<') && with(checkDigitCalculator) {
                verify(documentNumber.value, documentNumber.checkDigit)
            }) null else ValidationError.INVALID_DOCUMENT_NUMBER
    }

    private fun checkGender(data: RawProfile): ValidationError? {
        var containsGender = false
        // One F, M or '<' anywhere in sex is enough: "XM" passes, while "" and "X" fail.
        for (c in data.sex) {
            if (c == 'F' || c == 'M' || c == '<') {
                containsGender = true
                break
            }
        }
        return if (containsGender) null else ValidationError.INVALID_GENDER
    }

    private fun checkFirstNames(data: RawProfile): ValidationError? =
        ValidationError.INVALID_FIRST_NAMES.takeIf { hasInvalidNameParts(data.name) }

    private fun checkLastNames(data: RawProfile): ValidationError? =
        ValidationError.INVALID_LAST_NAMES.takeIf { hasInvalidNameParts(data.surname) }

    // Invalid when there are no parts, or a part is empty or holds anything but A-Z
    private fun hasInvalidNameParts(parts: List<String>) = parts.isEmpty() || parts.any {
        it.isEmpty() || hasNonLetters(it)
    }

    private fun hasNonLetters(text: String) = !text.all { it in 'A'..'Z' }

    private fun hasNonDigits(text: String) = !text.all { it in '0'..'9' }

    private fun checkBirthDate(data: RawProfile): ValidationError? =
        ValidationError.INVALID_BIRTH_DATE.takeIf {
            // Fails on an unparsed date, more than six characters, any non-digit, or a check-digit
            // mismatch; a four-digit value passes the length test and still has to parse and
            // verify.
            data.birthDate == null ||
                    data.personalNumber.length > 6 ||
                    hasNonDigits(data.personalNumber) ||
                    !checkDigitCalculator.verify(data.personalNumber, data.dateOfYearError)
        }

    private fun checkExpirationDate(data: RawProfile): ValidationError? {
        val documentCode = data.documentCode
        val issuingCountry = data.issuingCountry
        // When document code followed by issuing country equals the looked-up string, the expiry
        // check is skipped and never reports an error.
        if ("$documentCode$issuingCountry" == StringLookup[37076]) {
            return null
        }
        return ValidationError.INVALID_EXPIRATION_DATE.takeIf {
            // Unlike the birth date, the expiry digits must number exactly six.
            data.expiryDate == null ||
                    data.expiryDateCheck.length != 6 ||
                    hasNonDigits(data.expiryDateCheck) ||
                    !checkDigitCalculator.verify(data.expiryDateCheck, data.expiryDateChar)
        }
    }

    private fun checkDocumentCode(data: RawProfile): ValidationError? =
        ValidationError.INVALID_DOCUMENT_CODE.takeIf {
            // Document code must be one or two letters in A-Z.
            data.documentCode.isEmpty() ||
                    data.documentCode.length > 2 ||
                    hasNonLetters(data.documentCode)
        }

    private fun checkIssuingCountry(data: RawProfile): ValidationError? =
        ValidationError.INVALID_ISSUING_COUNTRY.takeUnless { isKnownCode(data.issuingCountry) }

    private fun checkNationality(data: RawProfile): ValidationError? =
        ValidationError.INVALID_NATIONALITY.takeUnless { isKnownCode(data.givenNames) }

    /**
     * Only map values are compared, exactly and case-sensitively; keys are ignored.
     */
    private fun isKnownCode(code: String) = codes.values.any { code == it }

    private fun checkTotalChecksum(data: RawProfile): ValidationError? =
        ValidationError.INVALID_TOTAL_CHECKSUM.takeIf {
            // The total checksum verifies optionalCheck against checkDigit.
            !with(checkDigitCalculator) {
                verify(data.optionalCheck, data.checkDigit)
            }
        }
}
