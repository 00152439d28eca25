/*
 * Renders a screen of service items under a top bar inside a Material 3 scaffold. Both public
 * entry points feed one private builder: one reads the title, items and handler from an
 * ItemViewModel, and the other takes them directly. The builder picks a back or close navigation
 * icon from a flag and gives it the click handler. It lays the items out in a scrolling column,
 * where loading markers become an indicator and groups become cards of title and category lines.
 */
package app.scaffold

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.exclude
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Scaffold
import androidx.compose.material3.ScaffoldDefaults
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.material3.rememberTopAppBarState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.platform.testTag
import app.button2.CardStyle
import app.button2.StyledCard
import app.strings.bk_2
import app.items.ItemViewModel
import app.items.ServiceItems
import layout.ResponsiveContainer
import app.composables.NavigationIcon
import app.icons.HorizontalSpacer as InlineSpacer
import app.icons.SectionSpacer
import app.ui.theme.AppDimensions
import app.ui.theme.AppTheme
import app.list3.showTitleBar as TitleTopBar
import app.ui.indicator.LoadingIndicator

@Composable
fun ContentScreen(viewModel: ItemViewModel,
                        showBack: Boolean,
                        modifier: Modifier = Modifier){
    // The navigation icon calls viewModel::refresh, whichever icon showBack picks.
    buildScaffold(viewModel.title(),viewModel.items(),showBack,viewModel::refresh,modifier)
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
private fun buildScaffold(    title: String,
                           items: List<ServiceItems>,
                           showBack: Boolean,
                           onClick: () -> Unit,
                           modifier: Modifier){
    // The remembered state holds the bar's collapse offset across recompositions. The behavior
    // built on it gets scroll deltas through the nestedScroll modifier on the scaffold.
    val scrollState = rememberTopAppBarState()
    val behavior = TopAppBarDefaults.exitUntilCollapsedScrollBehavior(scrollState)

    // The content insets leave out the navigation bars, so innerPadding adds no space for them and
    // the column can run behind that bar.
    Scaffold(
        modifier = modifier
            .nestedScroll(behavior.nestedScrollConnection),
        topBar =
            {TitleTopBar(
                title = title,
                navigationIcon = if (showBack)
                    NavigationIcon.BackIcon(onClick) else NavigationIcon.CloseIcon(onClick)
                )},
        containerColor = Color.White,
        contentWindowInsets = ScaffoldDefaults.contentWindowInsets.exclude(WindowInsets.navigationBars)
    ) { innerPadding -> ResponsiveContainer {
        // innerPadding is applied before the 16 dp side padding so content starts below the top
        // bar.
        Column(
            modifier = Modifier
                .padding(innerPadding)
                .padding(start = AppDimensions.sizeDp16, end = AppDimensions.sizeDp16)
                .verticalScroll(rememberScrollState()),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
                        items.forEach {item -> when{
                            // Loading is matched by equality and groups by type, which smart-casts
                            // item so items() can be called. Any other kind of item draws nothing.
                            item == ServiceItems.Loading -> LoadingIndicator()
                            item is ServiceItems.Group -> {
                                StyledCard(style = CardStyle.Spacious, modifier = Modifier.fillMaxWidth()
                                    .testTag(bk_2.a(12007))) {
                                    Column{
                                        item.items().forEachIndexed { index, entry ->
                                            Text(
                                                text = entry.title,
                                                style = AppTheme.typography.titleMedium
                                            )
                                            InlineSpacer()
                                            Text(
                                                text = entry.category,
                                                style = AppTheme.typography.bodySmall
                                            )
                                            // Spacers go only between entries, so a group of three
                                            // entries gets two.
                                            if (index != item.items().lastIndex) SectionSpacer()
                                        }
                                    }
                                }
                            }
                        }
                            // Every item, even one that drew nothing, is followed by a spacer, and
                            // one more closes the list, so the last item ends with two spacers.
                            SectionSpacer()
                        }
             SectionSpacer()
        }
    }}

}
/**
 * Callers without an ItemViewModel pass the values directly, and unlike in ContentScreen the
 * modifier has no default.
 */
@Composable
fun TopBarScaffold(         title: String,
                            items: List<ServiceItems>,
                            showBack: Boolean,
                            onClick: () -> Unit,
                            modifier: Modifier){
    buildScaffold(title,items,showBack,onClick,modifier)
}
