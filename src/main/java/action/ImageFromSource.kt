package action

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.model.Tag

/**
 * [app.action.ImageFromSource] for callers that name the image [uri] and draw the loading and
 * error placeholder with [iconContent], which gets the requested tag and the placeholder's modifier.
 */
@Composable
fun ImageFromSource(
    uri: Tag,
    contentDescription: String?,
    modifier: Modifier = Modifier,
    iconContent: @Composable (model: Any?, modifier: Modifier) -> Unit = { _, _ -> },
) = app.action.ImageFromSource(
    tag = uri,
    contentDescription = contentDescription,
    modifier = modifier,
    content = { placeholderModifier, _ -> iconContent(uri, placeholderModifier) },
)
