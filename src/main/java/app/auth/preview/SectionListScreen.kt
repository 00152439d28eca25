/*
 * Shows the model's items as a sectioned list with a count header, an optional summary footer and
 * two buttons. Closing, going back or pressing the second button opens a confirmation dialog.
 * SectionList reads Application2 and passes partyList through buildSections and groupSections,
 * which turn it into flat Option2 rows for ItemList. The dialogShown flag is the only state shared
 * by the close icon, back handler, second button and dialog. SectionListRoute supplies the view
 * model's model and its cancel and confirm callbacks.
 */
package app.auth.preview

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.res.stringResource
import kotlinx.collections.immutable.toPersistentList
import app.account3.Application2
import app.alert.SettingsItem
import app.alert.SettingsItemRenderer
import app.auth6.DetailViewModel
import app.button.ButtonConfig
import app.button.Outcome
import app.button.TaggedItem
import app.composables.AppScaffold
import app.composables.NavigationIcon
import app.dialog2.AlertDialogs
import app.finance.Adjustment
import app.icons.SpacerSizes
import app.layout2.LayoutComponents
import app.list3.AppBars
import app.mapping5.format
import app.strings.ConstantSet440
import app.strings.StringIds2
import app.strings.StringLookup
import app.ui.content.ContentState
import app.ui.content.SectionLayouts
import app.ui.theme.AppDimensions
import app.ui.util.Throttler
import app.ui4.ItemList
import app.ui4.Option2

/** Screen listing the model's items in sections, with a confirmation dialog before [onConfirm] runs. */
@Composable
fun SectionList(model: Application2, onCancel: () -> Unit, onConfirm: () -> Unit, modifier: Modifier = Modifier) {
  // Held with remember, not rememberSaveable, so it starts false again whenever this composition
  // is recreated.
  var dialogShown by remember { mutableStateOf(false) }
  // Neither the close icon nor the back handler leaves the screen directly; both only set
  // dialogShown.
  AppScaffold(
    modifier = modifier,
    topBar = {
      AppBars.showTopAppBar(
        title = stringResource(StringIds2.topBarTitle),
        navigationIcon = NavigationIcon.CloseIcon(onClick = { dialogShown = true }),
      )
    },
    content = { padding ->
      BackHandler { dialogShown = true }
      Column(
        modifier = LayoutComponents.responsiveWidth(Modifier.fillMaxWidth().padding(padding)),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
      ) {
        SpacerSizes.spacer5()
        // The sections are rebuilt from the model on every recomposition, so changes to partyList
        // appear on the next recompose.
        ItemList(
          list = buildSections(model).toPersistentList(),
          header = {
            SettingsItemRenderer.Render(
              item = SettingsItem.SelectItem(
                title = pluralStringResource(ConstantSet440.secondCode, model.itemCount, model.itemCount),
                description = stringResource(StringIds2.headerDescription),
              ),
            )
            SpacerSizes.spacer5()
          },
          footer = {
            SpacerSizes.spacer2()
            if (model.summaryCount > 1) {
              // The summary row appears only for two or more summaries: a summaryCount of 1 skips
              // it, while 3 shows it with the count 3.
              SettingsItemRenderer.Render(
                item = SettingsItem.SelectItem(
                  title = stringResource(StringIds2.footerTitle),
                  description = stringResource(StringIds2.footerDescription, model.summaryCount),
                  icon = Adjustment.AmountOnly(model.summaryAmount),
                ),
              )
              // This spacer sits inside the condition, so no summary row also means no extra gap.
              SpacerSizes.spacer2()
            }
            val throttle = remember { Throttler() }
            SectionLayouts.StateContent(
              state = ContentState.PairState(
                first = ButtonConfig(
                  TaggedItem(stringResource(StringIds2.primaryButtonLabel), StringLookup.a(32610)) {
                    // The first button routes onCancel through the throttle remembered above
                    // rather than calling it directly; that throttle instance persists across
                    // recompositions.
                    throttle.runThrottled(onCancel)
                  },
                ),
                second = ButtonConfig(
                  TaggedItem(stringResource(StringIds2.secondaryButtonLabel), StringLookup.a(32611)) { dialogShown = true },
                  style = Outcome.Busy,
                ),
              ),
              modifier = Modifier.padding(horizontal = AppDimensions.sizeDp4),
            )
            SpacerSizes.spacer3()
          },
        )
      }

      if (dialogShown) {
        // The dialog is composed only while dialogShown is true; dismissing it just clears the
        // flag.
        AlertDialogs.AlertDialogContent(
          onDismiss = { dialogShown = false },
          title = stringResource(StringIds2.dialogTitle),
          text = stringResource(StringIds2.dialogMessage),
          testTag = StringLookup.a(39026),
          confirmButton = TaggedItem(stringResource(StringIds2.dialogConfirmLabel), StringLookup.a(39024)) {
            // The flag is cleared before onConfirm runs, so the dialog leaves composition whatever
            // the callback does next.
            dialogShown = false
            onConfirm()
          },
          dismissButton = TaggedItem(stringResource(StringIds2.dialogDismissLabel), StringLookup.a(39025)) { dialogShown = false },
        )
      }
    },
  )
}

/** Groups the model's items by their source id; each group opens with a header row for its source,
 * followed by one row per item. */
fun buildSections(model: Application2): List<Option2> = groupSections(model)

/**
 * groupBy keeps keys in first-appearance order and items in their original order. Example: sources
 * A, B, A give header A, item 1, item 3, header B, item 2. An empty partyList yields no rows.
 */
private fun groupSections(model: Application2): List<Option2> = model.partyList
  .groupBy { it.source.format() }
  .flatMap { (_, requests) ->
    buildList {
      // first() cannot throw here, because groupBy never creates an empty group.
      val first = requests.first()
      // The header takes its label from the group's first item only; later items' labels are not
      // shown in it.
      add(Option2.StringPair(first.label, first.source.format()))
      addAll(requests.map { r -> Option2.MenuEntry(r.name, r.reference, subtitle = r.target.format(), icon = r.options) })
    }
  }

/** Binds [SectionList] to the view model. */
@Composable
fun SectionListRoute(viewModel: DetailViewModel, modifier: Modifier = Modifier) {
  // Passes method references, so each button press calls the view model's cancel or confirm
  // directly.
  SectionList(viewModel.model, onCancel = viewModel::cancel, onConfirm = viewModel::confirm, modifier = modifier)
}
