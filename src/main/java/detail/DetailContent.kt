package detail

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.button.TaggedItem
import app.ui4.Option

/**
 * [app.ui4.DetailContent] under the names the consent dialogs pass its arguments by: [message] is
 * its body, [dimBackground] marks the secondary action busy and [icon] pairs the two actions.
 */
@Composable
fun DetailContent(
    title: String,
    message: String?,
    primaryAction: TaggedItem,
    secondaryAction: TaggedItem,
    dimBackground: Boolean,
    icon: Boolean,
    modifier: Modifier = Modifier,
) = app.ui4.DetailContent(title, message, primaryAction, secondaryAction, dimBackground, icon, modifier)

/**
 * [app.ui4.ScrollableDetailScreen] under the names the dialog screens pass its arguments by:
 * [primaryValue] is its heading, [details] its body, [checkboxOption] the option above the text,
 * [link] the text action and [primaryButton] the button.
 */
@Composable
fun ScrollableDetailScreen(
    primaryValue: String,
    checkBoxValue: Boolean,
    checkboxOption: Option?,
    details: String?,
    link: TaggedItem?,
    primaryButton: TaggedItem?,
    modifier: Modifier = Modifier,
) = app.ui4.ScrollableDetailScreen(
    heading = primaryValue,
    primary = primaryButton,
    centered = checkBoxValue,
    modifier = modifier,
    body = details,
    option = checkboxOption,
    action = link,
)
