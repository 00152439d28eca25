/*
 * Renders a vertically scrolling, horizontally centred message screen inside the app scaffold. It
 * shows an illustration and the message, then an optional details block with one or two labelled
 * loading buttons, and finally an action button built from the passed item. Each optional button
 * passes its own label to onAction, so the caller tells the buttons apart by that string.
 * showExtra only takes effect when showDetails is true.
 */
package ui.screens

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import button.ActionButton
import app.button.LoadingButton
import app.button.TaggedItem
import app.button.WindowSizeClass
import app.composables.AppScaffold
import app.icons.SpacerSizes
import app.layout2.LayoutComponents
import app.strings.DrawableIds
import app.strings.StringIds3
import app.ui.theme.AppDimensions
import app.ui.theme.AppTheme

object MessageScreen {
    @JvmStatic
    @Composable
    fun showContent(
        message: String,
        item: TaggedItem,
        onAction: (String) -> Unit,
        showDetails: Boolean,
        showExtra: Boolean,
        modifier: Modifier = Modifier
    ) {
        // The padding that the scaffold supplies is applied to the container, so the content is
        // laid out inside the area the scaffold leaves free.
        AppScaffold { padding ->
            LayoutComponents.ResponsiveContainer(
                modifier = modifier.fillMaxSize().padding(padding),
            ) {
                // rememberScrollState keeps the scroll position across recompositions; without
                // verticalScroll, a long message or both optional blocks could overflow the screen
                // height and be clipped.
                Column(
                    modifier = Modifier
                        .fillMaxSize()
                        .verticalScroll(rememberScrollState())
                        .padding(horizontal = AppDimensions.screenHorizontalPadding),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    // The illustration below has a null contentDescription, so accessibility
                    // services treat it as decorative and the message text carries the meaning.
                    SpacerSizes.Spacer4()
                    // Illustration
                    Image(
                        painter = painterResource(DrawableIds.messageIcon),
                        modifier = Modifier.size(AppDimensions.illustrationSize),
                        contentDescription = null
                    )
                    SpacerSizes.Spacer1()
                    // Message text
                    Text(
                        text = message,
                        textAlign = TextAlign.Center,
                        style = AppTheme.typography.titleStyle
                    )
                    // Conditionally show further details and action button.
                    if (showDetails) {
                        SpacerSizes.Spacer2()
                        Text(
                            text = stringResource(StringIds3.detailsTitle),
                            textAlign = TextAlign.Center,
                            style = AppTheme.typography.bodyStyle
                        )
                        SpacerSizes.Spacer2()
                        // The label is resolved once and used both as the button name and as the
                        // value sent to onAction. Because stringResource follows the current
                        // locale, a caller matching this value must compare it against the same
                        // resource, not a fixed literal.
                        val primaryActionLabel = stringResource(StringIds3.primaryAction)
                        LoadingButton(
                            item = TaggedItem(name = primaryActionLabel, content = { onAction(primaryActionLabel) })
                        )
                        // This block is nested inside showDetails, so showDetails=false with
                        // showExtra=true shows neither block.
                        if (showExtra) {
                            SpacerSizes.Spacer2()
                            Text(
                                text = stringResource(StringIds3.extraTitle),
                                textAlign = TextAlign.Center,
                                style = AppTheme.typography.bodyStyle
                            )
                            SpacerSizes.Spacer2()
                            val secondaryActionLabel = stringResource(StringIds3.secondaryAction)
                            LoadingButton(
                                item = TaggedItem(name = secondaryActionLabel, content = { onAction(secondaryActionLabel) })
                            )
                        }
                    }
                    SpacerSizes.Spacer4()
                    // This button is always shown, whatever the flags are, and its modifier is
                    // derived from the same item it displays.
                    val actionButtonModifier = item.toModifier()
                    ActionButton(
                        item = item,
                        modifier = actionButtonModifier,
                        size = WindowSizeClass.LargeFlexibleWidth
                    )
                    // The trailing spacer keeps a gap below the action button when the column is
                    // scrolled to the end.
                    SpacerSizes.Spacer1()
                }
            }
        }
    }
}
