/*
 * Builds a form screen from a stateless content composable and a route that feeds it from
 * HomeViewModel. The route collects three view-model flows with lifecycle awareness and passes
 * their current values, plus the view model's field adapters and two method references, into the
 * content. The content draws a scaffold with a close icon in the top bar and a scrolling column: a
 * price summary, a decimal field, two locale fields, an expandable setting, a confirm button and a
 * load-state overlay. While disabled is true, a one-time effect focuses one of two fields, chosen
 * by allowed.isEnabled.
 */
package app.detail3

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.button.ActionButton
import app.button.ItemState
import app.button.TaggedItem
import app.button.WindowSizeClass
import app.composables.AppScaffold
import app.composables.NavigationIcon
import app.domain.LocalizedPrice
import app.error.OverlayScaffold
import app.filter3.DecimalFilter
import app.format2.DecimalFieldAdapter
import app.format2.DoubleFieldAdapter
import app.format3.LocalizedNumberFormatter
import app.format3.NumberFormatter
import app.form4.BooleanSetting
import app.home.HomeViewModel
import app.icons.SpacerSizes
import app.inputfield.DecimalField
import app.inputfield.ExpandableField
import app.inputfield.ExpandableFieldHost
import app.inputfield.LocaleField
import app.inputfield.TextFieldHost
import app.layout2.LayoutComponents
import app.list3.AppBars
import app.locale.LocaleLocalHolder
import app.result.Result2
import app.strings.StringIds2
import app.ui.theme.AppDimensions
import app.strings.bk_2

/**
 * Only result and enabled shape the confirm button; disabled only decides whether the
 * initial-focus effect runs.
 */
@Composable
fun LanguageScreenContent(
    result: Result2?,
    enabled: Boolean?,
    disabled: Boolean,
    state: DecimalFieldAdapter,
    language: DoubleFieldAdapter,
    region: DoubleFieldAdapter,
    allowed: LocalizedPrice,
    setting: BooleanSetting,
    onBack: () -> Unit,
    onConfirm: () -> Unit,
    modifier: Modifier = Modifier
) {
    AppScaffold(
        modifier = modifier,
        topBar = {
            AppBars.showTopAppBar(
                title = stringResource(StringIds2.yj),
                navigationIcon = NavigationIcon.CloseIcon(onClick = onBack)
            )
        }
    ) { paddingValues ->
        val locale = LocaleLocalHolder.localeLocal.current
        // Remembering the requesters keeps the same instances across recompositions, so the
        // modifiers below and the focus effect refer to the same objects.
        val amountRequester = remember { FocusRequester() }
        val currencyRequester = remember { FocusRequester() }

        // Because the key is the constant true, the effect runs once each time this branch enters
        // composition; if disabled turns false and then true again, it runs again.
        if (disabled) {
            // Initial focus goes to the language field or the amount field, depending on the price
            LaunchedEffect(true) {
                // amountRequester is attached to the first LocaleField and currencyRequester to
                // the DecimalField. For example, if isEnabled is true the first LocaleField gets
                // focus, otherwise the DecimalField does.
                when {
                    allowed.isEnabled -> amountRequester.requestFocus()
                    else -> currencyRequester.requestFocus()
                }
            }
        }

        Column(
            modifier = LayoutComponents
                .responsiveWidth(
                    Modifier.fillMaxWidth().padding(paddingValues).padding(horizontal = AppDimensions.sizeDp12)
                )
                .verticalScroll(state = rememberScrollState()),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // The names do not line up: allowed.options is passed as amount and allowed.amount as
            // rate.
            showPrice(title = allowed.label, amount = allowed.options, rate = allowed.amount, showRateOnly = null, adjustment = null)

            SpacerSizes.spacer2()

            // The display formatter and the input filter are both set to 2 decimals, and the
            // placeholder is formatted for the same locale as the input.
            TextFieldHost(
                DecimalField(
                    state = state.formatter,
                    locale = locale,
                    definition = state,
                    placeholder = NumberFormatter.formatDecimalPartsDefault(
                        locale,
                        bk_2.a(12243),
                        null
                    ),
                    tags = listOf(
                        LocalizedNumberFormatter(locale, 2)
                    ),
                    validators = listOf(
                        DecimalFilter(locale = locale, decimals = 2)
                    ),
                    action = {}
                ),
                Modifier.padding(top = AppDimensions.sizeDp16).focusRequester(currencyRequester)
            )
            // This field pairs a formatter and a filter at 3 decimals. The next field has the same
            // name string but no tags or validators.
            TextFieldHost(
                LocaleField(
                    definition = language,
                    locale = locale,
                    name = stringResource(StringIds2.Ge),
                    tags = listOf(
                        LocalizedNumberFormatter(locale, 3)
                    ),
                    validators = listOf(
                        DecimalFilter(locale = locale, decimals = 3)
                    ),
                    action = {}
                ),
                Modifier.focusRequester(amountRequester)
            )
            TextFieldHost(
                LocaleField(
                    definition = region,
                    locale = locale,
                    name = stringResource(StringIds2.Ge),
                    action = {}
                )
            )

            SpacerSizes.spacer3()

            // The test tag lets UI tests find this field.
            ExpandableFieldHost(
                ExpandableField(
                    action = {},
                    name = stringResource(StringIds2.kQ),
                    definition = setting
                ),
                Modifier.testTag(bk_2.a(12244))
            )

            SpacerSizes.spacer3()

            // Writing enabled == true maps both null and false to false before
            // ItemState.fromResult combines that flag with result.
            ActionButton(
                item = TaggedItem(
                    label = stringResource(StringIds2.FA),
                    testTag = bk_2.a(12245),
                    itemState = ItemState.fromResult(
                        result = result,
                        enabled = enabled == true
                    ),
                    action = onConfirm
                ),
                modifier = Modifier.padding(horizontal = AppDimensions.sizeDp4),
                size = WindowSizeClass.LargeFullWidth
            )

            // The overlay reads the same result as the button, so both follow the same load state;
            // its dismiss callback does nothing.
            OverlayScaffold.loadStateOverlay(
                result = result,
                onDismiss = {}
            )

            SpacerSizes.spacer3()
        }
    }
}

/**
 * Route layer: it turns view-model flows into state, so the content composable can be previewed or
 * tested with plain values.
 */
@Composable
fun LanguageScreenRoute(
    viewModel: HomeViewModel,
    modifier: Modifier = Modifier
) {
    // collectAsStateWithLifecycle collects only while the lifecycle is at least STARTED and keeps
    // the last value otherwise, so reading .value below is always defined.
    val overlays = viewModel.result.collectAsStateWithLifecycle()
    val content = viewModel.combinedState.collectAsStateWithLifecycle()
    val display = viewModel.disabledFlow.collectAsStateWithLifecycle()
    // onBack calls openSettings and onConfirm calls refreshState; the content composable calls
    // neither on its own.
    LanguageScreenContent(
        result = overlays.value,
        enabled = content.value,
        disabled = display.value,
        state = viewModel.selection,
        language = viewModel.rateState,
        region = viewModel.limitState,
        allowed = viewModel.preferences,
        setting = viewModel.state,
        onBack = viewModel::openSettings,
        onConfirm = viewModel::refreshState,
        modifier = modifier
    )
}
