package mrz

import java.util.Date

/**
 * The fields of a travel document's machine-readable zone as [MrzRecord] reads them, before they
 * are checked. Names are split into their parts last.
 */
data class RawProfile(
    val issuingCountry: String,
    val givenNames: String,
    val documentCode: String,
    val personalNumber: String,
    val birthDate: Date?,
    val expiryDateCheck: String,
    val expiryDate: Date?,
    val documentNumber: Gender,
    val dateOfYearError: String,
    val optionalData: String?,
    val sex: String,
    val checkDigit: String,
    val expiryDateChar: String,
    val optionalCheck: String,
    val name: List<String> = emptyList(),
    val surname: List<String> = emptyList(),
) : RecordBase()
