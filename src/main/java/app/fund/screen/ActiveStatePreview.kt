/*
 * Renders the fund screen through showFundScaffold with fixed sample data for an account whose
 * status is ACTIVE, so the layout can be previewed without live data. All texts come from bk_2.a
 * lookups, all amounts are zero, and every callback is an empty lambda, so no interaction in the
 * preview has any effect.
 */
package app.fund.screen

import androidx.compose.runtime.Composable
import app.account6.AccountStatus
import app.domain.CatalogItem
import app.domain.DivisionType
import app.domain.ItemRef
import app.domain.KeyValue
import app.domain.ValueMode
import app.finance.Code
import app.finance.CurrencyAmount
import app.finance.Resource
import app.result.Result2
import app.strings.bk_2
import kotlinx.collections.immutable.toImmutableList
import portfolio.PortfolioDetails

/**
 * Success wraps an empty immutable list, so the catalog is in a loaded but empty state. The two
 * operation rows differ only in DivisionType and their Resource texts, and isActive and isVisible
 * are set apart from the ACTIVE status, both false here.
 */
@Composable
fun ActiveStatePreview() = showFundScaffold(
        Result2.Success(emptyList<CatalogItem>().toImmutableList()),
        bk_2.a(94),
        bk_2.a(95),
        false,
        PortfolioDetails(
            emptyList(),
            KeyValue(bk_2.a(88), bk_2.a(89)),
            listOf(
                ItemRef(
                    owner = CurrencyAmount(Code.Primary, 0.0),
                    kind = DivisionType.NAV_RESULT,
                    status = ValueMode.AMOUNT,
                    detail = Resource(bk_2.a(90), bk_2.a(91)),
                ),
                ItemRef(
                    owner = CurrencyAmount(Code.Primary, 0.0),
                    kind = DivisionType.CASH_DIV,
                    status = ValueMode.AMOUNT,
                    detail = Resource(bk_2.a(92), bk_2.a(93)),
                ),
            ),
            CurrencyAmount(Code.Primary, 0.0),
            AccountStatus.ACTIVE,
            isActive = false,
            isVisible = false,
        ),
        { },
        { },
        { _ -> },
        { _ -> },
        { },
        { },
        { },
        { },
        { },
        enableNestedScroll = false,
    )
