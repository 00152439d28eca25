/*
 * Shows the authentication methods offered by a SelectionPresenter as a list of chips, and each
 * chip reports its method back to the presenter when clicked. The route reads the options through
 * getOptions on each composition and hands callbacks to MethodList, which builds the scaffold and
 * maps each (method, variant) pair to a ChipSpec. Two private extensions give each method its
 * label resource and test tag. Both throw IllegalArgumentException for any method outside the
 * three they handle, so the presenter must offer only those.
 */
package app.dialog9

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.button.ChipSpec
import app.button.ChipSpec.ChipVariant
import app.button.TaggedItem
import app.composables.ActionSpec
import app.composables.AppScaffold
import app.composables.NavigationIcon
import app.list3.showTopAppBar
import app.onboarding2.SelectionPresenter
import app.strings.StringIds2
import app.strings.StringLookup
import app.ui4.showScreen
import auth.AuthMethod
import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.toPersistentList

@Composable
fun MethodSelectionRoute(presenter: SelectionPresenter, modifier: Modifier = Modifier) {
    MethodList(
        methods = presenter.getOptions(),
        onSelect = presenter::selectOption,
        onBack = presenter::navigate,
        onAction = presenter::onInfoClicked,
        modifier = modifier,
    )
}

/**
 * Chips keep the order of methods, and an empty list yields no chips.
 */
@Composable
private fun MethodList(
    methods: List<Pair<AuthMethod, ChipVariant>>,
    onSelect: (AuthMethod) -> Unit,
    onBack: () -> Unit,
    onAction: () -> Unit,
    modifier: Modifier = Modifier,
) {
    AppScaffold(
        modifier = modifier,
        topBar = {
            showTopAppBar(
                navigationIcon = NavigationIcon.BackIcon(onBack),
                actions = persistentListOf(ActionSpec.DefaultOption(onAction)),
            )
        },
    ) { padding ->
        showScreen(
            modifier = Modifier.padding(padding),
            title = stringResource(StringIds2.suspend_time_unit),
            note = stringResource(StringIds2.empty_chip_info),
            primaryButtons = methods.map { (method, variant) ->
                ChipSpec(
                    variant = variant,
                    item = TaggedItem(
                        name = stringResource(method.labelRes()),
                        testTag = method.titleText(),
                        content = { onSelect(method) },
                    ),
                )
            }.toPersistentList(),
        )
    }
}

/**
 * Supplies the test tag for a method's chip, so DIGIPASS gets StringLookup[25012]. Any other enum
 * value throws while the list is being composed.
 */
private fun AuthMethod.titleText(): String = when (this) {
    AuthMethod.USERNAME_PASSWORD -> StringLookup[25010]
    AuthMethod.DIGIPASS -> StringLookup[25012]
    AuthMethod.APP_BINDING -> StringLookup[25013]
    else -> throw IllegalArgumentException(StringLookup[25011] + this)
}

/**
 * The resource ID is resolved with stringResource in MethodList. Unhandled values throw in the
 * same way as titleText.
 */
private fun AuthMethod.labelRes(): Int =
        when (this) {
            AuthMethod.USERNAME_PASSWORD -> StringIds2.cbview2
            AuthMethod.DIGIPASS -> StringIds2.domain_label_lower
            AuthMethod.APP_BINDING -> StringIds2.enter_terms
            else -> throw IllegalArgumentException(StringLookup[25014] + this)
        }
