/*
 * Renders a screen that lists authentication methods as tappable cards, followed by a continue
 * button when one applies. BindingsScreen reads the view model's option lists and support flag
 * during composition and passes its methods down as callbacks to a private stateless builder. The
 * builder turns each AuthMethod into a Tagged item through the title, description and icon
 * lookups. It shows these items in a scrolling column inside a scaffold that has a back icon and
 * one action.
 */
package app.dialog9

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.action.LabelItem
import app.button.ShowTextButton
import app.button.TaggedItem
import app.composables.ActionSpec
import app.composables.AppScaffold
import app.composables.NavigationIcon
import app.flow9.nullIfEmpty
import app.icons.spacer1
import app.icons.spacer5
import app.layout2.ResponsiveContainer
import app.list3.AppBars
import app.onboarding2.AccountTypeViewModel
import app.strings.DrawableIds
import app.strings.StringDecoder
import app.strings.StringIds3
import app.ui.textblock.TextBlock
import app.ui.theme.AppDimensions
import auth.AuthMethod
import auth.Tagged
import kotlinx.collections.immutable.persistentListOf
import ui.card2.ClickableCard

/**
 * isSupported() is called during composition, so the builder sees the value from the latest
 * composition and depends only on plain values and lambdas.
 */
@Composable
fun BindingsScreen(viewModel: AccountTypeViewModel, modifier: Modifier = Modifier) =
  BuildBindingsContent(
    options = viewModel.optionsFor,
    availableOptions = viewModel.availableOptions,
    isSupported = viewModel.isSupported(),
    onSelect = viewModel::selectOption,
    onNavigate = viewModel::navigate,
    onShowTitle = viewModel::showTitle,
    onContinue = viewModel::onContinue,
    modifier = modifier
  )

@Composable
private fun BuildBindingsContent(
  options: List<AuthMethod>,
  availableOptions: List<AuthMethod>,
  isSupported: Boolean,
  onSelect: (AuthMethod) -> Unit,
  onNavigate: () -> Unit,
  onShowTitle: () -> Unit,
  onContinue: () -> Unit,
  modifier: Modifier = Modifier
) =
  AppScaffold(
    modifier = modifier,
    topBar = {
      AppBars.showTopAppBar(
        navigationIcon = NavigationIcon.BackIcon(onNavigate),
        actions =
          persistentListOf(
            ActionSpec.DefaultOption(onShowTitle)
          )
      )
    }
  ) { paddingValues ->
    ResponsiveContainer(modifier =
      Modifier
        .fillMaxSize()
        .padding(paddingValues)
    ) {
      // verticalScroll lets the cards and button scroll when they exceed the available height.
      // Vertical padding is zero, so the spacers provide all the vertical gaps.
      Column(
        modifier =
          Modifier
            .verticalScroll(rememberScrollState())
            .padding(
              horizontal = AppDimensions.sizeDp24,
              vertical = 0.dp
            ),
        horizontalAlignment = Alignment.CenterHorizontally
      ) {

        spacer1()

        TextBlock(
          modifier =
            Modifier
              .padding(bottom = AppDimensions.sizeDp32)
              .fillMaxWidth(),
          text = stringResource(StringIds3.Cg)
        )

        // Cards follow the order of options. Tapping a card returns its AuthMethod to onSelect,
        // and the string form of that AuthMethod becomes the card's test tag.
        getBindingItems(options).forEach { item ->
          ClickableCard(
            title = item.label,
            subtitle = item.note,
            modifier = Modifier.testTag(item.kind.toString()),
            item = LabelItem(item.count, null),
            onClick = { onSelect(item.kind) }
          )
          spacer5()
        }

        // The button is hidden only when no options are available and support is false. For
        // example, an empty list with isSupported true still shows the button, labelled by the
        // first branch below.
        if (availableOptions.isEmpty() && !isSupported) {
          spacer1()
        } else {
          Column(
            modifier = Modifier.fillMaxWidth(),
            horizontalAlignment = Alignment.CenterHorizontally
          ) {
            ShowTextButton(
              item =
                TaggedItem(
                  // Label depends on support and on whether only username/password is left
                  name =
                    stringResource(
                      when {
                        isSupported -> StringIds3.CJ
                        // singleOrNull gives null for an empty list or for two or more entries. So
                        // this label applies only when USERNAME_PASSWORD is the sole available
                        // option and support is false.
                        availableOptions.singleOrNull() == AuthMethod.USERNAME_PASSWORD -> StringIds3.ym
                        else -> StringIds3.wE
                      }
                    ),
                  content = onContinue
                ),
              modifier = Modifier.testTag(StringDecoder.decode(22594))
            )
            spacer1()
          }
        }
      }
    }
  }

/**
 * This is composable because the title and description lookups call stringResource. The drawable
 * id goes into the count field, and the card receives it through LabelItem.
 */
@Composable
private fun getBindingItems(options: List<AuthMethod>): List<Tagged> =
  options.map { item ->
    Tagged(
      kind = item,
      count = getIconRes(item),
      label = getTitle(item),
      note = getDescription(item)
    )
  }

@Composable
private fun getTitle(item: AuthMethod): String =
  when (item) {
    AuthMethod.APP_BINDING -> stringResource(StringIds3.vl)
    AuthMethod.APP_TO_APP_BINDING -> stringResource(StringIds3.lu)
    AuthMethod.PARENT_TO_JUNIOR_BINDING -> stringResource(StringIds3.ye)
    AuthMethod.DIGIPASS -> stringResource(StringIds3.If)
    AuthMethod.USERNAME_PASSWORD -> stringResource(StringIds3.yY)
  }

/**
 * USERNAME_PASSWORD maps to no description, so its card gets a null subtitle. Each result passes
 * through nullIfEmpty before it is returned.
 */
@Composable
private fun getDescription(item: AuthMethod): String? {
  val desc =
    when (item) {
      AuthMethod.APP_BINDING -> stringResource(StringIds3.gH)
      AuthMethod.APP_TO_APP_BINDING -> stringResource(StringIds3.oN)
      AuthMethod.PARENT_TO_JUNIOR_BINDING -> stringResource(StringIds3.zF)
      AuthMethod.DIGIPASS -> stringResource(StringIds3.HO)
      AuthMethod.USERNAME_PASSWORD -> null
    }
  return desc.nullIfEmpty()
}

/**
 * This is not composable because it only returns drawable ids. APP_TO_APP_BINDING and
 * PARENT_TO_JUNIOR_BINDING share the same icon.
 */
private fun getIconRes(item: AuthMethod): Int =
  when (item) {
    AuthMethod.APP_BINDING -> DrawableIds.fC
    AuthMethod.APP_TO_APP_BINDING -> DrawableIds.B
    AuthMethod.PARENT_TO_JUNIOR_BINDING -> DrawableIds.B
    AuthMethod.DIGIPASS -> DrawableIds.ew
    AuthMethod.USERNAME_PASSWORD -> DrawableIds.dl
  }
