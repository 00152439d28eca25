/*
 * Builds message screens: a scaffold with a title bar around a scrolling, centred column holding
 * an image, text, one action button and optional extra content. TextScreen wraps plain text in an
 * AnnotatedString and hands everything to ImageTextScreen, so both share one layout. The
 * MessageScreens object forwards to these top-level functions by named arguments. Its TextScreen
 * can also turn an agreement string into the extra content.
 */
package app.ui4

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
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
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.style.TextAlign
import app.button.ActionButtons
import app.button.TaggedItem
import app.button.WindowSizeClass
import app.composables.AppScaffold
import app.icons.spacer1
import app.icons.spacer2
import app.icons.spacer4
import app.icons.spacer6
import app.layout2.ResponsiveContainer
import app.list3.AppBars
import app.strings.DrawableIds
import app.ui.theme.AppDimensions
import app.ui.theme.AppTheme

/**
 * The scaffold passes its inner padding as pad, and it is applied inside the ResponsiveContainer
 * so the content starts below the title bar. The caller's modifier goes on that container, while
 * the button takes its modifier from item.toModifier().
 */
@Composable
fun ImageTextScreen(
    title: String, text: AnnotatedString,
    item: TaggedItem, modifier: Modifier = Modifier,
    imageRes: Int = DrawableIds.defaultScreenImage,
    contentDescription: String? = null,
    content: @Composable (() -> Unit)? = null
) = AppScaffold(
    content = { pad ->
        ResponsiveContainer(
            modifier = modifier
                .fillMaxSize().padding(pad)
        ) {
            // Vertical scrolling keeps long text and the button reachable on short screens;
            // children are centred horizontally.
            Column(
                modifier = Modifier.fillMaxSize()
                    .verticalScroll(rememberScrollState())
                    .padding(horizontal = AppDimensions.sizeDp32),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                spacer2()
                Image(
                    painter = painterResource(imageRes),
                    contentDescription = contentDescription,
                    modifier = Modifier.size(AppDimensions.sizeDp64Wide)
                )
                spacer4()
                Text(
                    text = text,
                    textAlign = TextAlign.Center,
                    style = AppTheme.typography.bodyText
                )
                spacer6()
                ActionButtons.ActionButton(
                    item = item, modifier = item.toModifier(),
                    size = WindowSizeClass.LargeFlexibleWidth
                )
                // When content is null this whole block, including the weighted spacer and the
                // padded column, is skipped, so the button is followed directly by the final
                // spacer.
                content?.let {
                    Spacer(modifier = Modifier.weight(1f))
                    Column(
                        modifier = Modifier.padding(top = AppDimensions.sizeDp12),
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start
                    ) { content() }
                }
                spacer1()
            }
        } },
    topBar = { AppBars.showTitleBar(title = title) }
)

/**
 * The AnnotatedString carries no styling, so the text renders with the bodyText style alone; every
 * other argument is passed through unchanged.
 */
@Composable
fun TextScreen(
    title: String, text: String,
    item: TaggedItem, modifier: Modifier = Modifier,
    imageRes: Int = DrawableIds.defaultScreenImage,
    contentDescription: String? = null,
    content: @Composable (() -> Unit)? = null
) = ImageTextScreen(title, AnnotatedString(text), item, modifier, imageRes, contentDescription, content)

/** Callers reach the functions of this file through [MessageScreens]. */
object MessageScreens {
    // The fully qualified call is needed because, inside this object, an unqualified
    // ImageTextScreen would resolve to this member itself rather than to the top-level function.
    @Composable
    fun ImageTextScreen(
        title: String,
        text: AnnotatedString,
        item: TaggedItem,
        modifier: Modifier = Modifier,
        imageRes: Int = DrawableIds.defaultScreenImage,
        contentDescription: String? = null,
        content: @Composable (() -> Unit)? = null
    ) = app.ui4.ImageTextScreen(title = title, text = text, item = item, modifier = modifier, imageRes = imageRes, contentDescription = contentDescription, content = content)

    // Explicit content wins over agreement. For example, with content null and agreement "Terms
    // apply", a plain Text showing "Terms apply" becomes the content below the button. With both
    // null, no extra block is shown.
    @Composable
    fun TextScreen(
        title: String,
        text: String,
        item: TaggedItem,
        modifier: Modifier = Modifier,
        imageRes: Int = DrawableIds.defaultScreenImage,
        contentDescription: String? = null,
        content: @Composable (() -> Unit)? = null,
        // Fine print shown under the button when no other content is given.
        agreement: String? = null
    ) = app.ui4.TextScreen(title = title, text = text, item = item, modifier = modifier, imageRes = imageRes, contentDescription = contentDescription, content = content ?: agreement?.let { fine -> @Composable { Text(fine) } })
}
