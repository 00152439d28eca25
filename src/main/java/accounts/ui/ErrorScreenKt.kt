/*
 * Shows an account's details with save, cancel and refresh actions. ErrorScreen only reads the
 * account data and the edit flag from AccountEditViewModel and binds its saveAccount, cancelEdit
 * and refresh methods as callbacks, then hands everything to ErrorContent. ErrorContent keeps no
 * state of its own: it draws a top bar whose back icon cancels and whose save action appears only
 * when editing is allowed, then a scrollable column of labelled rows and a refresh button. Each
 * user action goes straight back to the view model through those callbacks.
 */
package accounts.ui

import accountform.AccountEditViewModel
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.button.LoadingButton
import app.button.TaggedItem
import app.button.WindowSizeClass
import app.composables.ActionSpec
import app.composables.AppScaffold
import app.composables.NavigationIcon
import app.icon.ListItemView
import app.icons.SpacerSizes
import app.layout2.LayoutComponents
import app.list3.AppBars
import app.mapping5.format
import app.settings6.SettingItem
import app.strings.StringLookup
import app.ui.theme.AppDimensions
import app.ui.util.Throttler
import kotlinx.collections.immutable.toImmutableList
import kotlinx.collections.immutable.toPersistentList
import ui.banner.Banner

/**
 * Passes view-model members as method references, so ErrorContent takes only plain values and
 * lambdas and never touches the view model itself.
 */
@Composable
fun ErrorScreen(
    viewModel: AccountEditViewModel,
    modifier: Modifier = Modifier
) {
    ErrorContent(
        item = viewModel.accountData,
        isEditable = viewModel.isEditable,
        onSave = viewModel::saveAccount,
        onCancel = viewModel::cancelEdit,
        onRefresh = viewModel::refresh,
        modifier = modifier
    )
}

/**
 * The caller decides editability; this composable only reflects isEditable in the top bar and
 * otherwise draws the same layout either way.
 */
@Composable
fun ErrorContent(
    item: SettingItem,
    isEditable: Boolean,
    onSave: (SettingItem) -> Unit,
    onCancel: () -> Unit,
    onRefresh: () -> Unit,
    modifier: Modifier = Modifier
) {
    AppScaffold(
        modifier = modifier,
        topBar = {
            AppBars.showTopAppBar(
                navigationIcon = NavigationIcon.BackIcon(onClick = onCancel),
                actions =
                    listOfNotNull(
                        if (isEditable) {
                            // Shown only when isEditable is true; the action hands onSave the same
                            // item this composable was given, so the saved data matches what the
                            // rows display.
                            ActionSpec.Option(
                                label = app.strings.Icons.saveAction,
                                badge = app.strings.StringIds2.saveActionLabel,
                                action = { onSave(item) },
                                tag = StringLookup.a(42912)
                            )
                        } else {
                            // listOfNotNull drops this null, so a read-only account gets an empty
                            // action list rather than an empty slot.
                            null
                        }
                    ).toPersistentList(),
                throttleMillis = Throttler.DEFAULTS.intervalMillis,
                title = stringResource(app.strings.StringIds2.screenTitle)
            )
        },
        content = { innerPadding ->
            LayoutComponents.ResponsiveContainer {
                // innerPadding is applied before verticalScroll, so the space for the scaffold
                // bars stays outside the scrolling area, while the 12 and 16 padding after it
                // scrolls with the content.
                Column(
                    modifier =
                        Modifier
                            .padding(innerPadding)
                            .verticalScroll(rememberScrollState())
                            .padding(
                                horizontal = AppDimensions.sizeDp12,
                                vertical = AppDimensions.sizeDp16
                            ),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    // Rebuilt on every recomposition. The key and kind rows are always added, and
                    // the hint row only when hint is non-null and not empty, so the list has two
                    // rows, or three with a hint; an empty hint gives two.
                    val bannerContents = mutableListOf<Banner.BannerContent>()

                    // Account key
                    bannerContents.add(
                        Banner.BannerContent(
                            title = stringResource(app.strings.StringIds2.keyLabel),
                            message = item.key
                        )
                    )

                    // Account kind
                    bannerContents.add(
                        Banner.BannerContent(
                            title = stringResource(app.strings.StringIds2.kindLabel),
                            message = item.kind.format()
                        )
                    )

                    // Additional details if available
                    item.hint?.takeIf { it.isNotEmpty() }?.let { details ->
                        bannerContents.add(
                            Banner.BannerContent(
                                title = stringResource(app.strings.StringIds2.hintLabel),
                                message = details
                            )
                        )
                    }

                    // Converted to an immutable list so the list component gets a read-only copy
                    // of the rows built above.
                    ListItemView.ListWithIcon(
                        items = bannerContents.toImmutableList(),
                        modifier = Modifier.fillMaxWidth()
                    )

                    // Keeps the refresh button visually apart from the detail rows.
                    SpacerSizes.spacer1()

                    // Refresh button
                    LoadingButton(
                        item =
                            TaggedItem(
                                name = stringResource(app.strings.StringIds2.refreshLabel),
                                testTag = StringLookup.a(30497),
                                content = onRefresh
                            ),
                        size = WindowSizeClass.LargeFullWidth
                    )
                }
            }
        }
    )
}
