/*
 * Renders the fund screen through showFundScaffold with fixed sample data for an account whose
 * status is CLOSED, so the layout can be previewed without live data. It matches the active-state
 * preview argument for argument. It differs only in that status and in the bk_2.a indices, which
 * run from 64 to 71 instead of 88 to 95.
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
 * With an empty successful catalog and zero amounts on both operation rows and the total, the
 * preview shows the CLOSED status with nothing to list. Every callback is an empty lambda and
 * nested scroll is off.
 */
@Composable
fun ClosedStatePreview() = showFundScaffold(
        Result2.Success(emptyList<CatalogItem>().toImmutableList()),
        bk_2.a(70),
        bk_2.a(71),
        false,
        PortfolioDetails(
            emptyList(),
            KeyValue(bk_2.a(64), bk_2.a(65)),
            listOf(
                ItemRef(
                    owner = CurrencyAmount(Code.Primary, 0.0),
                    kind = DivisionType.NAV_RESULT,
                    status = ValueMode.AMOUNT,
                    detail = Resource(bk_2.a(66), bk_2.a(67)),
                ),
                ItemRef(
                    owner = CurrencyAmount(Code.Primary, 0.0),
                    kind = DivisionType.CASH_DIV,
                    status = ValueMode.AMOUNT,
                    detail = Resource(bk_2.a(68), bk_2.a(69)),
                ),
            ),
            CurrencyAmount(Code.Primary, 0.0),
            AccountStatus.CLOSED,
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
