/*
 * Builds a form screen where the user enters a name and an amount, picks one icon from a grid of
 * tiles, and submits. Screen collects three view-model flows and passes their values, plus
 * callbacks into the view model, to the stateless ScreenContent. ScreenContent chooses the title
 * and wraps GridContent in a scaffold. GridContent works out how many columns fit from the width
 * and font scale, lays out the fields, tiles and buttons in one lazy grid, and shows a load-state
 * overlay for each of the two results.
 */
package app.ui.grid

import app.account6.Amount
import app.account6.GoalIcon
import app.button.ButtonModel
import app.button.ButtonSize
import app.button.ButtonState
import app.button.PrimaryButton
import app.button.SecondaryButton
import app.composables.AppScaffold
import app.composables.NavigationIcon
import app.error.loadStateOverlay
import app.form4.DecimalFieldState
import app.form4.DecimalFormField
import app.form4.TextFieldState
import app.form4.TextFormField
import app.format3.AmountFormatter
import app.format3.AmountTransformation
import app.filter3.DecimalFilter
import app.filter3.MaxLengthFilter
import app.filter3.RegexFilter
import app.filter3.TextFilter
import app.layout2.ResponsiveContainer as ContentContainer
import app.list3.AppBars
import app.locale.LocaleLocalHolder
import app.patterns.CharacterSet
import app.result.Result2
import app.savings.SavingsConfig
import app.savings.SavingsViewModel
import app.spacer.BottomSpacer
import app.spacer.ItemSpacer
import app.strings.BoolRes
import app.strings.IntResIds
import app.strings.StringDecoder
import app.strings.StringIds
import app.icons2.ImageTile as GoalIconTile
import app.ui.theme.AppDimensions
import app.ui.theme.AppTheme
import app.ui.util.FontScaleUtils
import app.ui.util.announceFieldErrors
import app.validation.Rule
import app.validators.RequiredValidator
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.foundation.lazy.grid.rememberLazyGridState
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusDirection
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.res.booleanResource
import androidx.compose.ui.res.integerResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardCapitalization
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import kotlinx.collections.immutable.persistentMapOf
import kotlin.math.floor

@Composable
fun Screen(
    viewModel: SavingsViewModel,
    modifier: Modifier = Modifier
) {
    // collectAsStateWithLifecycle only collects while the lifecycle is at least STARTED, so
    // results that arrive while the screen is in the background are picked up when it returns.
    val firstResult by viewModel.firstResultFlow.collectAsStateWithLifecycle()
    val secondResult by viewModel.secondResultFlow.collectAsStateWithLifecycle()
    val selectedType by viewModel.selectedTypeFlow.collectAsStateWithLifecycle()

    // The callbacks are remapped here: onBack calls observeStatus and onSkip calls clearResults,
    // so GridContent's back button and overlay dismissal reach those view-model methods.
    ScreenContent(
        firstResult = firstResult,
        secondResult = secondResult,
        config = viewModel.config,
        account = viewModel.account,
        selectedType = selectedType,
        onSelectType = { viewModel.setSelectedType(it) },
        onClose = { viewModel.goBack() },
        onSubmit = { viewModel.submit() },
        onBack = { viewModel.observeStatus() },
        onSkip = { viewModel.clearResults() },
        modifier = modifier
    )
}

@Composable
fun ScreenContent(
    firstResult: Result2?,
    secondResult: Result2?,
    config: SavingsConfig,
    account: Amount?,
    selectedType: GoalIcon?,
    onSelectType: (GoalIcon) -> Unit,
    onClose: () -> Unit,
    onSubmit: () -> Boolean,
    onBack: () -> Unit,
    onSkip: () -> Unit,
    modifier: Modifier = Modifier
) {
    // The title depends only on whether account is null: titleExisting when an account is present,
    // titleNew otherwise.
    AppScaffold(
        modifier = modifier,
        topBar = {
            AppBars.showTopAppBar(
                title = if (account != null) {
                    stringResource(StringIds.titleExisting)
                } else {
                    stringResource(StringIds.titleNew)
                },
                navigationIcon = NavigationIcon.CloseIcon(onClose)
            )
        }
    ) { paddingValues ->
        ContentContainer {
            GridContent(
                paddingValues = paddingValues,
                config = config,
                firstResult = firstResult,
                secondResult = secondResult,
                account = account,
                selectedType = selectedType,
                onSelectType = onSelectType,
                onBack = onBack,
                onSkip = onSkip,
                onSubmit = onSubmit
            )
        }
    }
}

@Composable
private fun GridContent(
    paddingValues: PaddingValues,
    config: SavingsConfig,
    firstResult: Result2?,
    secondResult: Result2?,
    account: Amount?,
    selectedType: GoalIcon?,
    onSelectType: (GoalIcon) -> Unit,
    onBack: () -> Unit,
    onSkip: () -> Unit,
    onSubmit: () -> Boolean
) {
    val locale = LocaleLocalHolder.current
    val density = LocalDensity.current
    val fontScale = density.fontScale
    val view = LocalView.current.rootView
    val nameField = nameFieldState(config)

    // When the useFixedWidth boolean resource is true, the fixed dimension AppDimensions.sizeDp32
    // replaces the screen width in the column math.
    val deviceWidth = if (booleanResource(BoolRes.useFixedWidth)) {
        AppDimensions.sizeDp32
    } else {
        LocalConfiguration.current.screenWidthDp.dp
    }
    val spacing = AppDimensions.sizeDp16
    // Spacing is subtracted twice to match the horizontal padding applied on both sides of the
    // grid below. For example, a 360dp screen with 16dp spacing leaves 328dp.
    val containerWidth = deviceWidth - (spacing * 2)
    // The minimum tile width is derived from the current font scale, so larger text can reduce the
    // number of columns that fit.
    val minColumnWidth = FontScaleUtils.scaleDpByFontScale(
        AppDimensions.sizeDp56,
        fontScale,
        0.65f
    )
    val columns = computeColumnCount(containerWidth, minColumnWidth, spacing)
    // Example: containerWidth 328dp with minColumnWidth 56dp gives floor(328 / 72) = 4 columns,
    // and each item is (328 - 3 * 16) / 4 = 70dp.
    val itemWidth = computeItemWidth(containerWidth, columns, spacing)
    // The grid uses the same spacing in both directions that computeItemWidth assumed, so the tile
    // widths add up to the padded width.
    LazyVerticalGrid(
        columns = GridCells.Fixed(columns),
        modifier = Modifier
            .padding(paddingValues)
            .padding(horizontal = spacing)
            .fillMaxWidth(),
        state = rememberLazyGridState(),
        verticalArrangement = Arrangement.spacedBy(spacing),
        horizontalArrangement = Arrangement.spacedBy(spacing)
    ) {
        // Each form row spans maxLineSpan, so the name field, the amount field and the buttons
        // fill a whole line whatever the column count is.
        item(span = { GridItemSpan(maxLineSpan) }) {
            TextFormField(nameField, Modifier.padding(bottom = AppDimensions.fieldSpacing))
        }
        item(span = { GridItemSpan(maxLineSpan) }) {
            Column {
                val label = stringResource(StringIds.amountLabel)
                // The decimal filter limits input to two fraction digits, and the visual
                // transformation formats the displayed value with two digits as well. onDone does
                // nothing, so pressing the keyboard's done action does not submit.
                DecimalFormField(
                    DecimalFieldState(
                        value = config.amountInput,
                        placeholder = AmountFormatter.format(locale, StringDecoder.decode(19365), null),
                        format = config.amountFormat,
                        filters = listOf(DecimalFilter(locale, maxFractionDigits = 2)),
                        visualTransformations = listOf(AmountTransformation(locale, 2)),
                        locale = locale,
                        label = label,
                        onDone = {}
                    ),
                    Modifier.padding(bottom = AppDimensions.fieldSpacing)
                )
                // offset only shifts where the note is drawn, not the space it takes up, so the
                // note sits lower without changing the row's measured height.
                Text(
                    text = stringResource(StringIds.amountNote),
                    modifier = Modifier.offset(y = AppDimensions.fieldSpacing),
                    style = AppTheme.typography.caption
                )
            }
        }
        // The default savings account type is not offered as a choice.
        items(GoalIcon.entries.filter { it != GoalIcon.SAVINGS_ACCOUNT_DEFAULT }) { icon ->
            GoalIconTile(icon, selectedType == icon, onSelectType, itemWidth)
        }
        item(span = { GridItemSpan(maxLineSpan) }) {
            Column {
                ItemSpacer()
                // The button state comes from firstResult. Clicking calls onSubmit, and only when
                // it returns false are the name field's errors announced through the root view.
                // The amount field is not part of that announcement.
                PrimaryButton(
                    ButtonModel(
                        stringResource(StringIds.primaryButton),
                        StringDecoder.decode(19393),
                        ButtonState.from(firstResult, true),
                        {
                            // Announce the field errors when the submission is rejected.
                            if (!onSubmit()) {
                                announceFieldErrors(view, listOf(nameField))
                            }
                        }
                    ),
                    size = ButtonSize.LargeFullWidth
                )
                // The secondary button appears only when an account exists. Its state follows
                // secondResult, and remember(onBack) keeps the same click lambda across
                // recompositions while onBack is unchanged.
                if (account != null) {
                    ItemSpacer()
                    SecondaryButton(
                        ButtonModel(
                            stringResource(StringIds.secondaryButton),
                            StringDecoder.decode(19394),
                            ButtonState.from(secondResult, true),
                            remember(onBack) { { onBack() } }
                        ),
                        size = ButtonSize.LargeFullWidth
                    )
                }
                BottomSpacer()
            }
        }
    }

    // There is one overlay per result, and both use onSkip to dismiss. Because they are placed
    // after the grid, they draw above it.
    loadStateOverlay(
        result = firstResult,
        onDismiss = remember(onSkip) { { onSkip() } }
    )
    loadStateOverlay(
        result = secondResult,
        onDismiss = remember(onSkip) { { onSkip() } }
    )
}

/**
 * Each column is charged its minimum width plus one spacing, including the last column, so the
 * count can be one lower than a tighter fit would allow. coerceAtLeast(1) ensures at least one
 * column: with a 328dp container and a 400dp minimum, floor gives 0, which becomes 1.
 */
private fun computeColumnCount(
    containerWidth: Dp,
    minColumnWidth: Dp,
    spacing: Dp
): Int {
    return floor(containerWidth / (minColumnWidth + spacing)).toInt().coerceAtLeast(1)
}

/**
 * n columns have n - 1 gaps between them. columns comes from computeColumnCount and is therefore
 * at least 1, so the division never divides by zero. Example: (328 - 2 * 16) / 3 ≈ 98.67dp for
 * three columns.
 */
private fun computeItemWidth(
    containerWidth: Dp,
    columns: Int,
    spacing: Dp
): Dp {
    return (containerWidth - (spacing * (columns - 1))) / columns
}

@Composable
private fun nameFieldState(config: SavingsConfig): TextFieldState {
    val label = stringResource(StringIds.nameLabel)
    val placeholder = stringResource(StringIds.nameHint)
    val value = config.nameInput
    // Words capitalization and the Next IME action work with onImeAction below, which moves focus
    // forward instead of closing the keyboard.
    val keyboardOptions = KeyboardOptions.Default.copy(
        capitalization = KeyboardCapitalization.Words,
        imeAction = ImeAction.Next
    )
    // Only REQUIRED_FIELD has a message, and it inserts the field's name into the shared
    // required-field text. It pairs with the single RequiredValidator below.
    val errorMessages = persistentMapOf(
        Rule.ErrorType.REQUIRED_FIELD to stringResource(
            StringIds.requiredFieldError,
            stringResource(StringIds.nameFieldName)
        )
    )
    val validators = listOf(RequiredValidator())
    // The regex filter restricts input to the NAME character set's allowed pattern, and the
    // max-length filter caps the length at the nameMaxLength integer resource.
    val filters = listOf<TextFilter>(
        RegexFilter(CharacterSet.NAME.allowedPattern()),
        MaxLengthFilter(integerResource(IntResIds.nameMaxLength))
    )
    return TextFieldState(
        label = label,
        value = value,
        keyboardOptions = keyboardOptions,
        onImeAction = { focusManager -> focusManager.moveFocus(FocusDirection.Next) },
        placeholder = placeholder,
        errorMessages = errorMessages,
        validators = validators,
        filters = filters,
        testTag = StringDecoder.decode(24017)
    )
}
