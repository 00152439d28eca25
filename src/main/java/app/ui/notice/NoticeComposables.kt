/*
 * Compose screens for a notice with a title, a detail text and one action button. RetryNotice
 * takes the region, date and finish callback from a DateFilterSummaryViewModel and passes them to
 * DateNotice. DateNotice picks the detail text by region and renders everything through
 * TextScreen.
 */
package app.ui.notice

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.billing.CardValidityWindow
import app.button.TaggedItem
import app.datefilter.DateFilterSummaryViewModel
import app.format3.DateFormatter
import app.strings.StringIds2
import app.strings.StringLookup
import app.ui4.TextScreen
import java.time.LocalDate

object NoticeComposables {

    @Composable
    fun RetryNotice(viewModel: DateFilterSummaryViewModel, modifier: Modifier = Modifier) {
        DateNotice(
            region = viewModel.region,
            date = viewModel.date,
            onFinish = viewModel::finish,
            modifier = modifier
        )
    }

    @Composable
    fun DateNotice(region: CardValidityWindow.CardRegion,
                   date: LocalDate?,
                   onFinish: () -> Unit,
                   modifier: Modifier = Modifier) {

        val title = stringResource(StringIds2.noticeTitle)

        // Only the worldwide region shows the formatted date in the detail text
        val detail = if (region == CardValidityWindow.CardRegion.WORLD) {
            // In the WORLD region a null date throws IllegalArgumentException; other regions
            // accept a null date.
            val localDate = requireNotNull(date) { StringLookup.get(40972) }
            val formatted = DateFormatter.formatDateComposable(localDate)
            stringResource(StringIds2.noticeDateDetail, formatted)
        } else {
            stringResource(StringIds2.noticeDetail)
        }

        val primaryLabel = stringResource(StringIds2.noticeAction)

        // Tapping the single button calls onFinish, which in RetryNotice is viewModel.finish.
        TextScreen(
            title = title,
            text = detail,
            item = TaggedItem(
                label = primaryLabel,
                tag = StringLookup.get(40973),
                onClick = onFinish
            ),
            modifier = modifier)
    }
}
