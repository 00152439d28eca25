/*
 * Converts an account info response into the domain AccountInfo, unwrapping performance and
 * converting total value.
 */
package app.mapping14

import accounts.AccountInfo
import api.AccountInfoResponse
import converters.convert

internal fun AccountInfoResponse.toAccountInfo(): AccountInfo =
    AccountInfo(
        id = id,
        name = name,
        performance = performance?.value,
        value = totalValue.convert()
    )
