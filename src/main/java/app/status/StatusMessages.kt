/*
 * Builds the status texts for a booking's row in a settings list. buildStatusText produces the
 * visible description, buildAnnotatedStatus produces the accessibility text, and statusComposable
 * combines both with a label, an icon and an optional blocked badge into a SettingsItem rendered
 * by SettingsItemRenderer. Both builders branch on the card provider and return empty text for
 * providers they don't handle.
 */
package app.status

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.text
import androidx.compose.ui.text.AnnotatedString
import app.account6.CustomerSegment
import app.action.LabelItem
import app.alert.SettingsItem
import app.alert.SettingsItemRenderer
import app.billing.Booking
import app.billing.CardProvider
import app.format3.CardNumberGrouper
import app.format3.DateFormatter
import app.helpers.CardStateMapper
import app.locale.LocaleLocalHolder
import app.strings.Icons
import app.strings.StringIds2
import app.strings.StringLookup
import java.util.Locale

object StatusMessages {
    fun buildStatusText(booking: Booking, context: Context, locale: Locale): String {
        val builder = StringBuilder()
        // The text combines the token grouped by groupInFours with the short date; it is formatted
        // up front and used by both the FIS and WORLDLINE branches below.
        val activatedYmd = context.resources.getString(
            StringIds2.vx,
            CardNumberGrouper.groupInFours(booking.token),
            DateFormatter.formatDateShort(booking.date, locale)
        )
        when (booking.kind) {
            // An inactive FIS booking shows only the CR string; any other FIS status shows the
            // token and date text.
            CardProvider.FIS -> if (booking.status == Booking.Status2.INACTIVE) {
                builder.append(
                    context.resources.getString(StringIds2.CR)
                )
            } else {
                builder.append(activatedYmd)
            }

            CardProvider.WORLDLINE -> builder.append(activatedYmd)
            else -> {}
        }
        return builder.toString()
    }

    /**
     * Only WORLDLINE bookings get text here; every other provider yields an empty AnnotatedString.
     */
    fun buildAnnotatedStatus(booking: Booking, context: Context, locale: Locale): AnnotatedString {
        val builder = AnnotatedString.Builder()
        when (booking.kind) {
            CardProvider.WORLDLINE -> {
                // Unlike the visible text, this uses only the last four characters of the token,
                // split on one looked-up separator and rejoined with another, plus the full
                // formatDate form of the date.
                builder.append(
                    context.resources.getString(
                    /* id = */ StringIds2.IV,
                    booking.token.takeLast(4)
                        .split(StringLookup.lookup(10601))
                        .joinToString(StringLookup.lookup(10602)),
                    DateFormatter.formatDate(booking.date, locale)
                )
                )
            }

            else -> {}
        }
        return builder.toAnnotatedString()
    }

    /**
     * Returns a composable lambda rather than drawing directly, so context and locale are read
     * from composition locals when the lambda is invoked.
     */
    @Composable
    fun statusComposable(
        booking: Booking,
        segment: CustomerSegment,
    ): @Composable () -> Unit = {
        val context = LocalContext.current
        val locale = LocaleLocalHolder.localeLocal.current
        val blockedLabel = LabelItem(
            Icons.cb,
            stringResource(StringIds2.Hv)
        )

        val itemData = SettingsItem.InputItem(
            title2 = CardStateMapper.buildCardLabel(booking),
            description2 = buildStatusText(booking, context, locale),
            leading = LabelItem(CardStateMapper.resolveIconId(booking, segment), null),
            trailing = if (CardStateMapper.isBlocked(booking.owner)) blockedLabel else null,
            semantics2 = {
                text = buildAnnotatedStatus(booking, context, locale)
            }
        )
        SettingsItemRenderer.Render(item = itemData)
    }
}
