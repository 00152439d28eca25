package app.sheet

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.button.ItemState
import app.button.TaggedItem
import app.composables.AppScaffold
import app.strings.StringIds2
import app.strings.StringLookup
import app.ui4.ListPage
import kotlinx.collections.immutable.ImmutableList
import shape.ImageSpec

/**
 * workState is remembered per loading value and starts from that flag. The scaffold padding values
 * are applied to the list page.
 */
@Composable
fun showActionScreen(
    onAction: () -> Unit,
    onBack: () -> Unit,
    listItems: ImmutableList<ImageSpec>,
    otherItems: ImmutableList<String>,
    loading: Boolean,
    modifier: Modifier = Modifier,
) = AppScaffold(
    modifier = modifier,
) { values ->

    // we track whether the action is loading
    val workState = remember(loading) {
        mutableStateOf(if (loading) ItemState.LOADING else ItemState.ENABLED)
    }

    // the back button only calls onBack
    // while the action is not loading
    BackHandler {
        // System back is ignored only while workState is LOADING. That state follows the loading
        // flag passed in by the parent, and the primary click also sets it.
        if (workState.value != ItemState.LOADING) {
            onBack()
        }
    }

    // normal display here
    ListPage.ListPageContent(
        title = stringResource(
            id = StringIds2.actionScreenTitle
        ),
        primary = TaggedItem(
            tag = StringLookup.apply(21405),
            label = stringResource(id = StringIds2.actionButtonLabel),
            state = workState.value,
            onClick = {
                // we run the on action function
                onAction()

                // we check if the loading state
                workState.value =
                    if (loading) ItemState.LOADING
                    else ItemState.ENABLED
            }
        ),
        secondary = TaggedItem(
            tag = StringLookup.apply(21406),
            label = stringResource(
                id = StringIds2.backButtonLabel
            ),
            state = if (workState.value != ItemState.LOADING) {
                // The on-screen back button is disabled under the same condition that makes system
                // back ignored, so both exits stay in step.
                ItemState.ENABLED
            } else ItemState.DISABLED,
            onClick = onBack
        ),
        images = listItems,
        footerItems = otherItems,
        modifier = Modifier.padding(values)
    )
}
