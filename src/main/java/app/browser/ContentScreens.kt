/*
 * Renders a selfie-scan review screen from a SelfieScanPage. ScreenContent reads the page's image
 * and binds four page methods as callbacks, then passes them to the private dialogContent, which
 * lays them out in an AppScaffold. The top bar has a back icon and one default action. The body is
 * a ListPageContent with a title, two tagged buttons, one portrait-cropped image and three footer
 * lines. No state is held here, so every interaction goes straight back to the page.
 */
package app.browser

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.res.stringResource
import app.button.TaggedItem
import app.composables.ActionSpec
import app.composables.AppScaffold
import app.composables.NavigationIcon
import identification.selfiescan.SelfieScanPage
import app.list3.showTopAppBar
import shape.CropShape
import shape.ImageSpec
import app.strings.StringIds2
import app.strings.StringLookup
import app.ui.util.DocumentSpec
import app.ui4.ListPageContent
import kotlinx.collections.immutable.persistentListOf

object ContentScreens {

    /**
     * Wires page methods by bound reference: release (which shows the info) goes to the top-bar
     * action, onCaptureClicked to back navigation, confirmCapture to cancel and finishCapture to
     * delete.
     */
    @Composable
    fun ScreenContent(page: SelfieScanPage, modifier: Modifier = Modifier) {
        // Bound references keep the page instance, so each click calls the method on this same
        // page and not on any later one.
        dialogContent(
            onSave = page::release,
            onReload = page::onCaptureClicked,
            onCancel = page::confirmCapture,
            onDelete = page::finishCapture,
            image = page.image,
            modifier = modifier
        )
    }

    /**
     * Takes plain lambdas instead of the page, so the layout depends only on its arguments. The
     * parameter names do not match the page methods bound to them, so trace ScreenContent to see
     * which method each click reaches.
     */
    @Composable
    private fun dialogContent(
        onSave: () -> Unit,
        onReload: () -> Unit,
        onCancel: () -> Unit,
        onDelete: () -> Unit,
        image: ImageBitmap,
        modifier: Modifier
    ) {
        // The padding the scaffold supplies is applied to the list through a fresh Modifier, while
        // the caller's modifier goes only to the scaffold. Each TaggedItem pairs a localized label
        // with a second string from StringLookup.decode. The image alpha comes from a new
        // DocumentSpec's getDefaultThickness value.
        AppScaffold(
            modifier = modifier,
            topBar = {
                showTopAppBar(
                    navigationIcon = NavigationIcon.Back(onReload),
                    actions = persistentListOf(
                        ActionSpec.DefaultOption(onClick = onSave)
                    )
                )
            }
        ) { values ->
            ListPageContent(
                title = stringResource(StringIds2.pageTitle),
                primary = TaggedItem(stringResource(StringIds2.cancelLabel),
                    StringLookup.decode(39176),
                    onClick = onCancel),
                secondary = TaggedItem(stringResource(StringIds2.deleteLabel), StringLookup.decode(39177),
                    onClick = onDelete),
                images = persistentListOf(ImageSpec(CropShape.Portrait, image,
                    stringResource(StringIds2.imageCaption),
                    alpha = DocumentSpec().getDefaultThickness()
                )),
                footerItems = persistentListOf(
                    stringResource(StringIds2.instructionFirst),
                    stringResource(StringIds2.instructionSecond),
                    stringResource(StringIds2.instructionThird)
                ),
                modifier = Modifier.padding(values)
            )
        }
    }
}
