/*
 * Holds preview composables for the emandate screen. One shows the top app bar alone, and the
 * other renders a full Screen from a ScreenState built out of sample data. That state combines
 * payment details with a claim and the current time, each wrapped in Result2.Loading2, plus a list
 * of sample accounts.
 */
package app.account9

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.auth.ScreenState
import app.debt.Claim
import app.finance.Code
import app.finance.CurrencyAmount
import app.list3.AppBars
import app.strings.StringIds2
import app.strings.StringLookup
import app.result.Result2
import java.time.LocalDateTime

object EmandatePreviewsSecond {
    val dialogPreview = @Composable {
        AppBars.showTopAppBar(title = stringResource(StringIds2.emandateScreenTitle))
    }

    // Screen preview
    val screenPreview = @Composable {
        val amount = CurrencyAmount(Code.Primary, -346.01)
        val paymentDetails = PaymentDetails(
            StringLookup.get(15435),
            StringLookup.get(15436),
            amount = amount
        )
        val debt = sampleDebt()
        val mandateInfo = sampleMandateInfo()
        val claim = Claim(debt, mandateInfo)
        // Loading2 carries the claim, so the state is loading yet already holds a value.
        val loadingData = Result2.Loading2(claim)
        val loadingDate = Result2.Loading2(LocalDateTime.now())
        // Two copies of the same sample account give the list more than one entry.
        val linkedAccounts = listOf(
            sampleAccount(),
            sampleAccount()
        )
        // The unnamed null fills ScreenState's fourth parameter, and all seven callbacks are
        // no-ops.
        Screen(
            ScreenState(
                account = paymentDetails,
                primary = loadingData,
                secondary = loadingDate,
                null,
                items = linkedAccounts
            ),
            {},
            {},
            { },
            {},
            {},
            {},
            {}
        )
    }
}
