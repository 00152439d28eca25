/*
 * Connects a ContactViewModel to a scrolling Compose settings screen. SettingsScreen passes the
 * view model's close and action callbacks and its current contactState to SettingsContent.
 * SettingsContent checks whether that state is WebState and uses the answer to pick the link list
 * and to decide whether the reset section appears. It then draws a collapsing top bar, the section
 * list, an info header, up to two alert cards and an optional confirmation dialog. Every user
 * choice goes back to the view model as a ContactAction through onAction, and the only local UI
 * state is the flag that opens the dialog.
 */
package app.settings2

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.res.stringResource

import app.action.LabelItem
import app.button.ButtonConfig
import app.button.Outcome
import app.button.TaggedItem
import app.composables.NavigationIcon
import app.contact.ContactAction
import app.contact.ContactViewModel
import app.dialog2.AlertDialogs
import app.icon.AlertSection
import app.icons.SpacerSizes
import app.layout2.LayoutComponents
import app.list2.UiState
import app.list3.AppBars
import app.section.SectionModel
import app.strings.Icons
import app.strings.StringIds2
import app.strings.StringLookup
import app.ui.labels.HeaderSide
import app.ui.labels.labelRow
import app.ui.sections.SectionList
import app.ui.theme.AppDimensions

import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.toImmutableList

/**
 * Reads no state of its own: it hands method references and the state value read at composition
 * time to SettingsContent, so the content composable never touches the view model directly.
 */
@Composable
fun SettingsScreen(viewModel: ContactViewModel, modifier: Modifier = Modifier) {
    SettingsContent(
        onClose = viewModel::onClose,
        onAction = viewModel::onAction,
        state = viewModel.contactState,
        modifier = modifier
    )
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun SettingsContent(
    onClose: () -> Unit,
    onAction: (ContactAction) -> Unit,
    state: ContactViewModel.ContactState,
    modifier: Modifier = Modifier
) {
    // Set to true only by the reset section's item and cleared by any exit from the dialog;
    // because it uses remember rather than rememberSaveable, an open dialog does not survive a
    // configuration change.
    var open by remember { mutableStateOf(false) }
    // With exit-until-collapsed behaviour, the medium title bar shrinks while the Column below
    // scrolls up, because the scaffold's nestedScroll connection receives the Column's
    // verticalScroll deltas.
    val scrollBehavior =
        TopAppBarDefaults.exitUntilCollapsedScrollBehavior()
    // Computed once per composition and used twice: it hides the reset section and chooses between
    // the two five-link lists in buildItems.
    val isFeatureEnabled = isFeatureEnabled(state = state)
    app.composables.AppScaffold(
        modifier = modifier.nestedScroll(connection = scrollBehavior.nestedScrollConnection),
        topBar = {
            AppBars.showMediumTitleBar(
                title = stringResource(id = StringIds2.screenTitle),
                navigationIcon = NavigationIcon.BackIcon(onClick = onClose),
                scrollBehavior = scrollBehavior
            )
        }) { paddingValues ->
        LayoutComponents.ResponsiveContainer(
            modifier = Modifier
                .padding(paddingValues = paddingValues)
                .fillMaxSize()
        ) {
            // The whole body scrolls as one column, and the 24dp bottom padding keeps the last
            // alert clear of the screen edge.
            Column(
                verticalArrangement = Arrangement.Top,
                modifier = Modifier
                    .verticalScroll(state = rememberScrollState())
                    .padding(bottom = AppDimensions.sizeDp24),
                horizontalAlignment = Alignment.Start
            ) {
                // Shadows the function's modifier parameter, which is applied only to the
                // scaffold; inside the column, sections get a fresh 12dp horizontal inset instead.
                val modifier = Modifier.padding(horizontal = AppDimensions.sizeDp12)
                val resetAccount = stringResource(id = StringIds2.dialogEntryLabel)
                // The section opening the dialog is only shown outside the web state
                val actions = buildList {
                    // The section is built on every composition, even when it is not added, so its
                    // string resources are always resolved; its single item only flips open to
                    // true and sends no action.
                    val reset = SectionModel(
                        header = stringResource(id = StringIds2.dialogSectionHeader),
                        items = persistentListOf(
                            UiState.ActionItem(
                                label = resetAccount,
                                onClick = { open = true })
                        )
                    )
                    if (isFeatureEnabled.not())
                        add(reset)
                }
                // The reset list has zero or one entries, so the links section always comes last.
                // For example, a non-web state gives two sections (reset, then links), and
                // WebState gives one section (links only).
                val sections =
                    actions + (SectionModel(
                        items = items(isFeatureEnabled).map { link ->
                            UiState.ActionItem(
                                label = link.label,
                                onClick = { onAction(link) })
                        }.toImmutableList(),
                        header = stringResource(id = StringIds2.linksSectionHeader)
                    ))

                // Receives the column-local modifier from above, so every section shares the same
                // 12dp horizontal padding.
                SectionList(sections = sections.toImmutableList(), modifier = modifier)
                labelRow(
                    modifier = Modifier.padding(top = AppDimensions.sizeDp12),
                    side = HeaderSide.LeftLarge,
                    title = stringResource(id = StringIds2.infoHeader)
                )
                // This alert appears only while state.isEnabled is true, and its single
                // Idle-styled button sends ContactAction.Dismiss. Whether it disappears afterwards
                // depends on the view model producing a new state.
                if (state.isEnabled) {
                    val modifier = Modifier.padding(horizontal = AppDimensions.sizeDp12)
                    val resetAccount = stringResource(id = StringIds2.enabledAlertTitle)
                    // The test tag comes from StringLookup by numeric id, unlike the button name,
                    // which comes from a string resource.
                    val dismissItem = TaggedItem(
                        name = stringResource(id = StringIds2.enabledAlertButton),
                        testTag = StringLookup.get(id = 4185),
                        content = { onAction(ContactAction.Dismiss) }
                    )
                    AlertSection.showAlert(
                        title = resetAccount,
                        items = persistentListOf(
                            ButtonConfig(
                                item = dismissItem,
                                style = Outcome.Idle
                            )
                        ),
                        subtitle = stringResource(id = StringIds2.enabledAlertMessage),
                        footnote = null,
                        modifier = modifier, icon = LabelItem(key = Icons.enabledAlertIcon, title = null)
                    )
                    // The spacer is emitted only inside this branch, so the gap appears only when
                    // both alerts are stacked.
                    SpacerSizes.spacer2()
                }
                // Unlike the enabled alert, this type alert is shown for every state, and its
                // button uses the Busy style.
                val typeModifier = Modifier.padding(horizontal = AppDimensions.sizeDp12)
                val typeTitle = stringResource(id = StringIds2.typeAlertTitle)
                val button = stringResource(id = StringIds2.typeAlertButton)
                // The lambda captures the state parameter of this composition, so a tap sends
                // SelectType with that state's linkType.
                val dismissItem = TaggedItem(
                    name = button,
                    content = { onAction(ContactAction.SelectType(state.linkType)) }
                )
                AlertSection.showAlert(
                    title = typeTitle,
                    items = persistentListOf(
                        ButtonConfig(
                            item = dismissItem,
                            style = Outcome.Busy
                        )
                    ),
                    subtitle = stringResource(id = StringIds2.typeAlertMessage),
                    footnote = null,
                    modifier = typeModifier, icon = LabelItem(key = Icons.typeAlertIcon, title = null)
                )
            }

        }
        // The dialog sits in the scaffold content after the container, so it is composed only
        // while open is true. Confirm sends ContactAction.Back and then closes the dialog. The
        // dismiss button and an outside dismissal both close it without sending any action.
        if (open) {
            val title = stringResource(id = StringIds2.dialogTitle)
            val message = stringResource(id = StringIds2.dialogMessage)
            val dismissText = stringResource(id = StringIds2.dialogDismiss)
            val dismissBlock = { open = false }
            val confirm = stringResource(id = StringIds2.dialogConfirm)
            AlertDialogs.AlertDialogContent(
                onDismiss = { open = false },
                confirmButton = TaggedItem(
                    name = confirm,
                    content = { onAction(ContactAction.Back); open = false }),
                dismissButton = TaggedItem(name = dismissText, content = dismissBlock),
                title = title,
                text = message,
            )
        }
    }
}

/**
 * A public entry point that only delegates; callers get the same five-item list that buildItems
 * produces for the given flag.
 */
@Composable
fun items(isFeatureEnabled: Boolean): ImmutableList<ContactAction.OpenLink> {
    return buildItems(isFeatureEnabled)
}

/**
 * Must be composable because each title is resolved with stringResource. Each OpenLink pairs a
 * resolved title with a target that is passed through unresolved, and both branches always yield
 * exactly five links in a fixed order.
 */
@Composable
private fun buildItems(isFeatureEnabled: Boolean): ImmutableList<ContactAction.OpenLink> {
    val links = if (isFeatureEnabled) {
        persistentListOf(
            ContactAction.OpenLink(stringResource(id = StringIds2.webLinkFirstTitle), StringIds2.webLinkFirstTarget),
            ContactAction.OpenLink(stringResource(id = StringIds2.webLinkSecondTitle), StringIds2.webLinkSecondTarget),
            ContactAction.OpenLink(stringResource(id = StringIds2.webLinkThirdTitle), StringIds2.webLinkThirdTarget),
            ContactAction.OpenLink(stringResource(id = StringIds2.webLinkFourthTitle), StringIds2.webLinkFourthTarget),
            ContactAction.OpenLink(stringResource(id = StringIds2.webLinkFifthTitle), StringIds2.webLinkFifthTarget)
        )
    } else {
        persistentListOf(
            ContactAction.OpenLink(stringResource(id = StringIds2.appLinkFirstTitle), StringIds2.appLinkFirstTarget),
            ContactAction.OpenLink(stringResource(id = StringIds2.appLinkSecondTitle), StringIds2.appLinkSecondTarget),
            ContactAction.OpenLink(stringResource(id = StringIds2.appLinkThirdTitle), StringIds2.appLinkThirdTarget),
            ContactAction.OpenLink(stringResource(id = StringIds2.appLinkFourthTitle), StringIds2.appLinkFourthTarget),
            ContactAction.OpenLink(stringResource(id = StringIds2.appLinkFifthTitle), StringIds2.appLinkFifthTarget)
        )
    }
    return links.toImmutableList()
}

/**
 * Only the WebState subtype gives true; any other ContactState gives false, which shows the reset
 * section and the app link list.
 */
private fun isFeatureEnabled(state: ContactViewModel.ContactState) =
    state is ContactViewModel.ContactState.WebState
