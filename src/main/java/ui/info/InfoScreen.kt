/*
 * Builds an information screen with a back-arrow top bar, an optional headline taken from the
 * first item, and a card that lists every item. ErrorScreen passes a view model's title, subtitle
 * and items to InfoContent, and the back arrow calls the view model's dismiss. Each item key is
 * displayed through PercentFormatter, while its accessibility text comes from AmountFormatter with
 * the currency code read from string resources.
 */
package ui.info

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextAlign
import app.button2.CardStyle
import app.button2.StyledCard
import app.composables.AppScaffold
import app.composables.NavigationIcon
import app.domain.KeyValue
import app.format3.AmountFormatter
import app.format3.CaseNormalizer
import app.format3.PercentFormatter
import app.layout2.responsiveWidth
import app.list3.showTopAppBar
import app.locale.LocaleLocalHolder
import app.pin.PinPromptViewModel
import app.strings.StringIds2
import app.strings.StringLookup
import app.ui.section.TextSize
import app.ui.section.showSection
import app.ui.theme.AppDimensions
import app.ui.theme.AppTheme
import ui.banner.Banner
import kotlinx.collections.immutable.toPersistentList

@Composable
fun ErrorScreen(viewModel: PinPromptViewModel, modifier: Modifier = Modifier) =
    InfoContent(viewModel.title, viewModel.subtitle, viewModel.items, onClick = viewModel::dismiss, modifier = modifier)

@Composable
fun InfoContent(title: String?, subtitle: String?, items: List<KeyValue>, onClick: () -> Unit, modifier: Modifier = Modifier) {
    AppScaffold(modifier, topBar = {
        showTopAppBar(navigationIcon = NavigationIcon.BackIcon(onClick), title = title, semanticTitle = subtitle, semanticSubtitle = subtitle?.let { CaseNormalizer.normalizeText(it) })
    }) { paddingValues ->
        val locale = LocaleLocalHolder.localeLocal.current
        val currencyCode = stringResource(StringIds2.currencyCode)
        // Only the first item drives the headline, and an empty list leaves out the headline but
        // still draws the card.
        val data = items.firstOrNull()
        Column(Modifier.padding(paddingValues).fillMaxWidth().responsiveWidth().verticalScroll(rememberScrollState()), horizontalAlignment = Alignment.CenterHorizontally) {
            if (data != null) {
                val key = data.key
                // A null key on the first item also hides that item's value text, because both sit
                // inside this branch.
                if (key != null) {
                    // Merging the descendants lets screen readers announce the headline and its
                    // value as one element.
                    Column(Modifier.semantics(mergeDescendants = true) {}, horizontalAlignment = Alignment.CenterHorizontally) {
                        // Sighted users see the PercentFormatter string, but screen readers hear
                        // the AmountFormatter string from the contentDescription.
                        Text(PercentFormatter.formatPercentString(key, locale, true), Modifier.padding(top = AppDimensions.sizeDp96).semantics { contentDescription = AmountFormatter.formatString(key, locale, currencyCode) }, textAlign = TextAlign.Center, style = AppTheme.typography.headline())
                        Text(data.value, Modifier.padding(AppDimensions.sizeDp96), textAlign = TextAlign.Center, style = AppTheme.typography.body())
                    }
                }
            }
            StyledCard(CardStyle.Spacious, Modifier.fillMaxWidth().padding(start = AppDimensions.sizeDp72, top = AppDimensions.sizeDp16Tall, end = AppDimensions.sizeDp72, bottom = AppDimensions.sizeDp72)) {
                val localizedUnknown = stringResource(StringIds2.sectionTitle)
                showSection(
                    buildList {
                        // Every item is listed here, including the first, so the headline item
                        // appears twice.
                        for (item in items) {
                            // A null key falls back to the looked-up string for the text and
                            // leaves the label null.
                            add(Banner.BannerContent(item.value, item.key?.let { PercentFormatter.formatPercentString(it, locale, true) } ?: StringLookup.lookup(3933), label = item.key?.let { AmountFormatter.formatString(it, locale, currencyCode) }))
                        }
                    }.toPersistentList(), TextSize.EXTRA_SMALL, Banner.BannerStyle.PLAIN, title = localizedUnknown)
            }
        }
    }
}
