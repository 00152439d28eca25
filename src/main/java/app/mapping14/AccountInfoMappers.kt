/*
 * Converts an account info response into the AccountInfo domain model, copying id and name,
 * converting the total value and parsing performance only when present.
 */
package app.mapping14

import accounts.AccountInfo
import app.model10.PercentValue
import app.model10.Report2 as AccountInfoResponse
import converters.convert

internal fun AccountInfoResponse.toAccountInfo(): AccountInfo =
    AccountInfo(
        id = id,
        name = name,
        performance = performance?.value,
        value = totalValue.convert()
    )

/** The percentage as a number; bad text throws. */
private val PercentValue.value: Double get() = valueAsString.toDouble()
