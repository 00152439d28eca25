/*
 * Shows a Result2 as a full-size list. OverlayBox.boxLayout chooses the loading, failure or value
 * content. On success, the value becomes one section of rows built through itemMapper, or a
 * centered message when the list is empty. The top-level ShowStatefulList forwards its arguments
 * to this function unchanged.
 */
package app.pages

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.error.CenteredContent
import app.error.ErrorContent
import app.error.OverlayBox
import app.result.Result2
import app.section.SectionModel
import app.list2.UiState.ActionItem
import app.ui.indicator.OverlayBox as ResultOverlay
import app.ui.sections.SectionList
import app.ui.theme.AppDimensions
import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.toPersistentList

object ListTellaDex {
    @Composable
    fun <T : Any> ShowStatefulList(
        emptyMessage: String,
        result: Result2,
        modifier: Modifier = Modifier,
        itemMapper: @Composable (T) -> ActionItem
    ) {
        // The value content expects the success value to be a List of T and casts it without a
        // check.
        OverlayBox.boxLayout(
            result = result,
            modifier = modifier.fillMaxSize(),
            loadingContent = AlertDialogs.EmptyContent,
            failureContent = { ErrorContent(it, {}) },
            valueContent = { value ->
                val list = value as List<T>
                if (list.isEmpty()) {
                    CenteredContent.showCentered(emptyMessage)
                } else {
                    // itemMapper is composable, so each ActionItem is built during composition;
                    // the rows then go into a persistent list for the single SectionModel.
                    val items = list.map { itemMapper(it) }.toPersistentList()
                    SectionList(
                        sections = persistentListOf(
                            SectionModel(items = items)
                        ),
                        modifier = Modifier.padding(AppDimensions.sizeDp12)
                    )
                }
            }
        )
        // ResultOverlay.showOverlay is composed after the box only when the result succeeded,
        // including when the list is empty.
        if (result.isSuccess) {
            ResultOverlay.showOverlay()
        }
    }

}

/** [ListTellaDex.ShowStatefulList], under the parameter names that the statement list passes. */
@Composable
fun <T : Any> ShowStatefulList(
    heading: String,
    result: Result2,
    modifier: Modifier = Modifier,
    itemToContent: @Composable (T) -> ActionItem
) = ListTellaDex.ShowStatefulList(heading, result, modifier, itemToContent)
