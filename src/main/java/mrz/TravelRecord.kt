package mrz

import app.strings.StringLookup
import java.util.Date

/**
 * Record of the fields read from a document.
 * @param documentNumber Document number
 * @param surname Surname of the card holder
 * @param givenNames Given names of the card holder
 * @param gender Gender of the card holder
 * @param visas List of [Visa]
 * @param stamps List of [Stamp]
 * @param nationality Nationality of the cardholder
 * @param issueDate Issue date of the document
 * @param issuePlace Issue place of the document
 * @param expiryDate Expiration date for the document
 * @param birthDate Birth date of the cardholder
 * @param personalNumber Optional personal number.
 * @param placeOfBirth Cardholder's place of birth
 * @param issuingAuthority Authority which issued the document
 * @param checkDigit Check digit
 * @param optionalCheck Optional check
 */
data class TravelRecord(
    val documentNumber: String,
    val surname: String,
    val givenNames: String,
    val gender: Gender,
    val visas: List<Visa> = emptyList(),
    val stamps: List<Stamp> = emptyList(),
    val nationality: String,
    val issueDate: Date?,
    val issuePlace: String,
    val expiryDate: Date?,
    val birthDate: String,
    val personalNumber: String? = null,
    val placeOfBirth: String = StringLookup.get(36659),
    val issuingAuthority: String = StringLookup.get(36659),
    val checkDigit: String = StringLookup.get(36659),
    val optionalCheck: String = StringLookup.get(36659)
) : RecordBase()
