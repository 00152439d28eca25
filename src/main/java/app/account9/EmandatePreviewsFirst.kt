/*
 * Holds preview composables for the summary screen. One shows only the top app bar with the
 * summary title. The other builds a Claim from sample debt and mandate info and renders
 * SummaryBody with a sample account, a parsed date and three no-op callbacks.
 */
package app.account9

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.debt.Claim
import app.list3.AppBars
import app.strings.StringIds2
import app.strings.StringLookup
import java.time.LocalDateTime

object EmandatePreviewsFirst {
    /** This object, as the callers that ask for its instance reach it. */
    val instance: EmandatePreviewsFirst get() = this

    val dialogPreview = @Composable {
        AppBars.showTopAppBar(title = stringResource(StringIds2.summaryScreenTitle))
    }

    // Screen preview
    val screenPreview = @Composable {
        // LocalDateTime.parse throws if the looked-up text is not an ISO local date-time, which
        // would make this preview fail.
        SummaryBody(
            Claim(
                sampleDebt(),
                sampleMandateInfo()
            ),
            sampleAccount(),
            LocalDateTime.parse(StringLookup.get(30629)),
            Modifier,
            {},
            {},
            {}
        )
    }
}
