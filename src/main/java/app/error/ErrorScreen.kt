/*
 * Shows an error screen. ErrorState reads the title, message, retry callback and optional header
 * item from an ErrorStateSource and passes them to ErrorContent. ErrorContent puts the title in a
 * top app bar, whose back icon calls the retry callback. The message is centred in a column inside
 * a responsive container, and the header item, if any, is drawn in the top-start corner of the
 * same Box.
 */
package app.error

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import app.alert.SettingsItem
import app.alert.SettingsItemRenderer
import app.composables.AppScaffold
import app.composables.NavigationIcon
import app.icons.SpacerSizes
import app.layout2.LayoutComponents
import app.list3.AppBars
import app.error.state.ErrorStateSource
import app.ui.theme.AppDimensions
import app.ui.theme.AppTheme

@Composable
fun ErrorState(source: ErrorStateSource, modifier: Modifier = Modifier) {
    // The source's getters are read each time this function composes, and source::onRetry binds
    // the retry to this particular source.
    ErrorContent(source.title(), source.message(), source::onRetry, modifier, source.headerItem())
}

@Composable
fun ErrorContent(
    title: String,
    message: String,
    onRetry: () -> Unit,
    modifier: Modifier = Modifier,
    headerItem: SettingsItem? = null,
) {
    AppScaffold(
        modifier = modifier,
        topBar = {
            AppBars.showTopAppBar(
                navigationIcon = NavigationIcon.BackIcon(onClick = onRetry),
                title = title,
            )
        },
        content = { innerPadding ->
            LayoutComponents.ResponsiveContainer(modifier = Modifier.fillMaxSize().padding(innerPadding)) {
                // A Box stacks its children, so the header and the full-size column overlap, and
                // the header does not push the message down.
                Box(contentAlignment = Alignment.TopStart){
                    // When headerItem is null, nothing is drawn here and only the column fills the
                    // box.
                    headerItem?.let { item -> SettingsItemRenderer.Render(item, Modifier.padding(AppDimensions.getSizeDp12())) }
                    // The top padding uses the Dp0 size and the bottom the Dp56 size, so the
                    // vertically centred text is offset by the difference between them.
                    Column(
                        modifier = Modifier
                            .fillMaxSize()
                            .padding(start = AppDimensions.getSizeDp32(), top = AppDimensions.getSizeDp0(), end = AppDimensions.getSizeDp32(), bottom = AppDimensions.getSizeDp56()),
                        verticalArrangement = Arrangement.Center,
                        horizontalAlignment = Alignment.CenterHorizontally,
                    ) {
                        Text(
                            text = message,
                            modifier = Modifier.align(Alignment.CenterHorizontally),
                            style = AppTheme.typography.body,
                            textAlign = TextAlign.Center,
                        )
                        // The spacer sits inside the centred column after the text, so its height
                        // counts toward the block being centred.
                        SpacerSizes.spacer6()
                    }

                }
            }
        }
    )
}
