/*
 * Shows a full-screen error message and a retry button over a vertical gradient background.
 * RetryScreen adapts an ActionViewModel by passing its fireAction as the retry callback to
 * MessageScreen. MessageScreen first draws the gradient in a full-size Box, then lays a
 * transparent Scaffold over it that holds a scrollable, horizontally centred column with the title
 * text and the button.
 */
package app.ui.error

import app.button.ActionButtons
import app.button.TaggedItem
import app.button.WindowSizeClass
import app.icons.SpacerSizes
import app.layout2.LayoutComponents
import app.strings.StringDecoder
import app.strings.StringIds2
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
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import ui.viewmodel.detail.ActionViewModel

@Composable
fun RetryScreen(
    viewModel: ActionViewModel,
    modifier: Modifier,
) {
    // The bound reference means the retry callback calls fireAction on this particular viewModel
    // instance.
    MessageScreen(viewModel::fireAction, modifier)
}

@Composable
fun MessageScreen(onRetry: () -> Unit, modifier: Modifier = Modifier) {
    // The drawing lambda below is remembered with this colour list as its key, so it is rebuilt
    // only when the theme gives a different gradient.
    val backgroundGradient = AppTheme.colors.backgroundGradient()
    // Full-screen gradient drawn behind the transparent scaffold
    val drawer = remember<DrawScope.() -> Unit>(backgroundGradient) {
        {
            val brush = Brush.verticalGradient(colors = backgroundGradient)
            drawRect(brush)
        }
    }

    val backgroundModifier = Modifier.fillMaxSize().drawBehind(drawer)
    // The Box is emitted before the Scaffold, so the Scaffold composes on top of it, and its
    // transparent container lets the gradient show through.
    Box(modifier = backgroundModifier)

    // Removing the navigation bar insets from the default content insets means the paddings passed
    // to the content omit the navigation bar area.
    val windowInsets = ScaffoldDefaults.contentWindowInsets.exclude(WindowInsets.navigationBars)
    // The scaffold paddings are applied before verticalScroll, so the scrolling region stays
    // inside the insets. The screen padding comes after it, so that padding belongs to the
    // scrolled content.
    Scaffold(containerColor = Color.Transparent, contentWindowInsets = windowInsets) { paddings ->
        val textModifier = modifier
                .fillMaxSize()
                .padding(paddings)
                .verticalScroll(rememberScrollState())
                .padding(
                    start = AppDimensions.screenHorizontalPadding,
                    top = AppDimensions.screenTopPadding,
                    end = AppDimensions.screenHorizontalPadding,
                )

        val responsiveModifier = LayoutComponents.responsiveWidth(textModifier)

        Column(
            modifier = responsiveModifier,
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Text(
                text = stringResource(StringIds2.errorMessage),
                textAlign = TextAlign.Center,
                style = AppTheme.typography.screenTitle(),
            )
            SpacerSizes.spacer8()
            // The button's test tag comes from StringDecoder, and onRetry is passed to the item as
            // its content.
            ActionButtons.ActionButton(
                item = TaggedItem(
                    name = stringResource(StringIds2.retryButton),
                    testTag = StringDecoder.decode(30437),
                    content = onRetry,
                ),
                size = WindowSizeClass.LargeFlexibleWidth
            )
            SpacerSizes.spacer1()
        }
    }
}
