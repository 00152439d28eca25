/*
 * Builds a goal Amount using the given icon, or Amount.defaultIcon() when none is given. If both
 * amounts are absent, it returns an icon-only Amount. Otherwise it needs a converted remaining
 * amount and a target whose text parses as a Double, which becomes the percentage. If either is
 * missing, or the target text is unparsable such as "abc", the IllegalArgumentException is logged
 * and the icon-only Amount is returned.
 */
package app.mapping14

import accounts.Amount
import app.account6.GoalIcon
import app.model10.GoalProgress
import converters.convert
import converters.toText
import endpoint.formatError
import endpoint.formatErrorDetail
import app.strings.bk_2
import logging.AppLogger

internal fun GoalProgress.toBalanceModel(
    accountIcon: GoalIcon?
): Amount {
    val icon = accountIcon ?: Amount.defaultIcon()
    if (remainingAmount == null && targetAmount == null) return Amount(icon = icon)
    return try {
        val remaining = requireNotNull(remainingAmount?.convert()) {
            formatError(
                type = GoalProgress::class,
                message = bk_2.a(35562)
            )
        }
        Amount(
            icon = icon,
            remaining = remaining,
            percentage = requireNotNull(targetAmount?.toText()?.toDoubleOrNull()) {
                formatErrorDetail(
                    type = GoalProgress::class,
                    message = bk_2.a(35561),
                    detail = targetAmount,
                    false
                )
            }
        )
    } catch (e: IllegalArgumentException) {
        AppLogger.logError(e)
        Amount(icon = icon)
    }
}
