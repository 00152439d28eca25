/*
 * Reads state from a detail view model and draws it as a centred, scrollable column over a
 * full-screen vertical gradient. The column holds a title, a reset button whose look follows the
 * latest result, and an edit button shown only when enabled. route turns the view model into plain
 * values and callbacks. content is stateless and holds all the layout, and ErrorScreen passes
 * straight through to route.
 */
package app.ui.error

import app.button.ActionButtons
import app.button.ItemState
import app.button.TaggedItem
import app.button.WindowSizeClass
import app.icons.SpacerSizes
import app.layout2.responsiveWidth
import app.result.Result2
import app.strings.StringIds2
import app.strings.StringLookup
import app.ui.theme.AppDimensions
import app.ui.theme.AppTheme
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.exclude
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Scaffold
import androidx.compose.material3.ScaffoldDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import ui.viewmodel.detail.DetailViewModel

@Composable
fun route(
    viewModel: DetailViewModel,
    modifier: Modifier = Modifier,
) {
    // The delegate reads the collected value on each recomposition, so a new emission from the
    // view model redraws the screen with the latest result, which may be null.
    val state by viewModel.state.collectAsStateWithLifecycle()

    content(
        title = viewModel.title,
        result = state,
        enabled = viewModel.isEnabled,
        onReset = viewModel::onReset,
        onEdit = viewModel::onEdit,
        modifier = modifier
    )
}

@Composable
fun content(
    title: String,
    result: Result2?,
    enabled: Boolean,
    onReset: () -> Unit,

    onEdit: () -> Unit,
    modifier: Modifier = Modifier
) {
    // The colours are read here in composition because the drawBehind lambda below runs at draw
    // time, where composable theme accessors cannot be called.
    val gradientColors = AppTheme.colors.backgroundGradient()

    // Box and Scaffold are siblings in the caller's layout. The gradient box is emitted first so
    // it paints beneath the transparent scaffold, and it uses a fresh Modifier, so the caller's
    // modifier does not affect it.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .drawBehind {
                drawRect(
                    brush = Brush.verticalGradient(gradientColors),
                )
            }
    )

    // Taking the navigation-bar insets out of the default content insets means innerPadding leaves
    // no room for the navigation bar, so scrolling content can run beneath it.
    Scaffold(
        containerColor = Color.Transparent,
        contentWindowInsets = ScaffoldDefaults.contentWindowInsets
            .exclude(WindowInsets.navigationBars)

    ) { innerPadding ->
        Column(
            modifier = modifier
                .fillMaxSize()
                .padding(innerPadding)
                .verticalScroll(rememberScrollState())
                .padding(
                    start = AppDimensions.sizeDp32,
                    top = AppDimensions.sizeDp64,
                    end = AppDimensions.sizeDp32
                )
                .responsiveWidth(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // Title
            Text(
                text = title,
                style = AppTheme.typography.screenTitle(),
                textAlign = TextAlign.Center,
            )

            SpacerSizes.spacer8()

            // action buttons
            val buttonSize = WindowSizeClass.LargeFlexibleWidth
            // The button's state comes from ItemState.fromResult, so each new result, including
            // null, changes how the reset action is presented.
            ActionButtons.ActionButton(
                TaggedItem(
                    text = stringResource(StringIds2.resetAction),
                    state = ItemState.fromResult(result),
                    onClick = onReset
                ),
                Modifier.testTag(StringLookup.get(4799)),
                buttonSize
            )

            // The spacer sits inside the branch so that a disabled screen keeps no gap where the
            // edit button would be.
            if (enabled) {
                SpacerSizes.spacer2()

                ActionButtons.ActionButton(
                    TaggedItem(
                        text = StringLookup.get(4800),
                        onClick = onEdit
                    ),
                    size = buttonSize
                )
            }
            SpacerSizes.spacer1()
        }
    }
}

/** The name the home route shows [route] under. */
@Composable
fun ErrorScreen(viewModel: DetailViewModel, modifier: Modifier = Modifier) = route(viewModel, modifier)
