/*
 * Renders one document page as an action screen: the page thumbnail with a descriptive label,
 * three fixed bullet strings and two callbacks. The constructor captures the callbacks, page
 * model, document type and loading flag, and invoke() reads them on each composition. The label
 * text comes from one of four format strings, chosen by passport versus other type and by page
 * selection. A value from DocumentSpec sets the image alpha.
 */
package app.sheet

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.res.stringResource
import app.datepicker.getDocumentTypeLabel
import app.datepicker.toLabelRes
import app.model16.DocumentType
import app.state5.DocumentPageModel
import app.strings.StringIds2
import app.ui.util.DocumentSpec
import java.util.Locale
import kotlinx.collections.immutable.persistentListOf
import shape.CropShape
import shape.ImageSpec

class DocumentCardContent(
    private val onFirst: () -> Unit,
    private val onSecond: () -> Unit,
    private val page: DocumentPageModel,
    private val type: DocumentType,
    private val flag: Boolean,
) {
    @Composable
    operator fun invoke() {
        // The thumbnail is converted on every composition and is not remembered.
        val bitmap = page.thumbnail.asImageBitmap()
        val label = page.label
        // Four cases: for example, a passport with a selected page uses
        // passportPageSelectedFormat, and an unselected non-passport page uses pageFormat. Each
        // format gets the same two arguments, the page label and the type label, both lowercased
        // with Locale.ROOT so the casing does not follow the device locale.
        val content = if (type == DocumentType.PASSPORT) {
            if (page.selected) {
                stringResource(
                    StringIds2.passportPageSelectedFormat,
                    stringResource(label.toLabelRes()).lowercase(Locale.ROOT),
                    stringResource(getDocumentTypeLabel(type)).lowercase(Locale.ROOT)
                )
            } else {
                stringResource(
                    StringIds2.passportPageFormat,
                    stringResource(label.toLabelRes()).lowercase(Locale.ROOT),
                    stringResource(getDocumentTypeLabel(type)).lowercase(Locale.ROOT)
                )
            }
        } else {
            if (page.selected) {
                stringResource(
                    StringIds2.pageSelectedFormat,
                    stringResource(label.toLabelRes()).lowercase(Locale.ROOT),
                    stringResource(getDocumentTypeLabel(type)).lowercase(Locale.ROOT)
                )
            } else {
                stringResource(
                    StringIds2.pageFormat,
                    stringResource(label.toLabelRes()).lowercase(Locale.ROOT),
                    stringResource(getDocumentTypeLabel(type)).lowercase(Locale.ROOT)
                )
            }
        }
        // A new DocumentSpec is built on each composition, and its per-type value is used as the
        // image alpha, not as an animation setting.
        val stiffness = DocumentSpec().getStiffness(type)
        // onFirst is wired as the primary action and onSecond as back; flag only drives the
        // loading state.
        showActionScreen(
            onAction = onFirst, onBack = onSecond,
            listItems = persistentListOf(
                ImageSpec(
                    shape = CropShape.Rectangle, bitmap = bitmap,
                    label = content,
                    alpha = stiffness
                )
            ), otherItems = persistentListOf(
                stringResource(StringIds2.actionPointFirst),
                stringResource(StringIds2.actionPointSecond),
                stringResource(StringIds2.actionPointThird)
            ),
            loading = flag, modifier = Modifier
        )
    }
}
