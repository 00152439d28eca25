/*
 * Builds a fund screen preview for an account holding two cash-dividend catalog entries, passing a
 * populated catalog and portfolio into showFundScaffold. Unlike the empty-state previews, the
 * amounts here are nonzero, the portfolio carries a document list, and isActive and isVisible are
 * both true. All texts come from bk_2.a lookups and every callback is a no-op lambda.
 */
package app.fund.screen

import androidx.compose.runtime.Composable
import app.account6.AccountStatus
import app.domain.CatalogItem
import app.domain.DivisionType
import app.domain.DocType
import app.domain.DocumentLink
import app.domain.ItemRef
import app.domain.KeyValue
import app.domain.ValueMode
import app.finance.Code
import app.finance.CurrencyAmount
import app.finance.Resource
import app.result.Result2
import app.nav.model.NavigationTarget as NavTarget
import app.strings.bk_2
import kotlinx.collections.immutable.toImmutableList
import portfolio.PortfolioDetails
import java.net.URI

@Composable
fun CashDivPreview() {
    // Two CatalogItem entries, both CASH_DIV and CERTIFICATE, point at the same PRE_BUY_INFO
    // document URI from bk_2.a(119), with config amounts of 225.0 and 100.01 and fallback amounts
    // of 7600.03 and 12981.42 in Code.Primary. The URI constructor throws URISyntaxException on a
    // malformed string, so bk_2.a(119) and bk_2.a(136) must hold valid URI syntax or the preview
    // fails to render.
    val catalog = Result2.Success(
        listOf(
            CatalogItem(
                name = bk_2.a(120),
                description = bk_2.a(121),
                symbol = bk_2.a(122),
                options = listOf(DocumentLink(DocumentLink.DocumentType.PRE_BUY_INFO, URI(bk_2.a(119)))),
                config = ItemRef(
                    owner = CurrencyAmount(Code.Primary, 225.0),
                    tag = bk_2.a(118),
                    kind = DivisionType.CASH_DIV,
                    status = ValueMode.AMOUNT,
                ),
                fallback = CurrencyAmount(Code.Primary, 7600.03),
                mode = DocType.CERTIFICATE,
            ),
            CatalogItem(
                name = bk_2.a(124),
                description = bk_2.a(125),
                symbol = bk_2.a(126),
                options = listOf(DocumentLink(DocumentLink.DocumentType.PRE_BUY_INFO, URI(bk_2.a(119)))),
                config = ItemRef(
                    owner = CurrencyAmount(Code.Primary, 100.01),
                    tag = bk_2.a(123),
                    kind = DivisionType.CASH_DIV,
                    status = ValueMode.AMOUNT,
                ),
                fallback = CurrencyAmount(Code.Primary, 12981.42),
                mode = DocType.CERTIFICATE,
            ),
        ).toImmutableList(),
    )
    // fundAllocations is null rather than an empty list. documents mixes three DeepLinkTarget
    // entries of three texts each with one UriTarget made of a label and a URI. The operations
    // pair a negative NAV_RESULT amount of -555.45 with a CASH_DIV amount of 2210.54.
    showFundScaffold(
        catalog,
        bk_2.a(144),
        bk_2.a(145),
        false,
        PortfolioDetails(
            fundAllocations = null,
            documents = listOf(
                NavTarget.DeepLinkTarget(bk_2.a(127), bk_2.a(128), bk_2.a(129)),
                NavTarget.DeepLinkTarget(bk_2.a(130), bk_2.a(131), bk_2.a(132)),
                NavTarget.DeepLinkTarget(bk_2.a(133), bk_2.a(134), bk_2.a(135)),
                NavTarget.UriTarget(bk_2.a(137), URI(bk_2.a(136))),
            ),
            featured = KeyValue(bk_2.a(138), bk_2.a(139)),
            operations = listOf(
                ItemRef(
                    owner = CurrencyAmount(Code.Primary, -555.45),
                    kind = DivisionType.NAV_RESULT,
                    status = ValueMode.AMOUNT,
                    detail = Resource(bk_2.a(140), bk_2.a(141)),
                ),
                ItemRef(
                    owner = CurrencyAmount(Code.Primary, 2210.54),
                    kind = DivisionType.CASH_DIV,
                    status = ValueMode.AMOUNT,
                    detail = Resource(bk_2.a(142), bk_2.a(143)),
                ),
            ),
            performance = CurrencyAmount(Code.Primary, 4200.2),
            router = AccountStatus.ACTIVE,
            isActive = true,
            isVisible = true,
        ),
        { },
        { },
        { },
        { },
        { },
        { },
        { },
        { },
        { },
        enableNestedScroll = false,
    )
}
