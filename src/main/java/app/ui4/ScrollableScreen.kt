/*
 * Builds a screen with a top app bar, a scrolling upper area and a keypad fixed below it. The
 * outer column fills the scaffold's padded area. Inside it, a weighted inner column scrolls and
 * holds the caller's counter content, a row showing startTime and a full-width fill button. The
 * keypad sits outside that column, so it stays on screen while the content above scrolls. The
 * remembered scroll state drives the inner column's scrolling and is also read by the keypad
 * callback, which scrolls to the bottom after each key press.
 */
package app.ui4

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.button.ActionButtons
import app.button.ItemState
import app.button.TaggedItem
import app.composables.ActionSpec
import app.button.WindowSizeClass
import app.composables.AppScaffold
import app.composables.NavigationIcon
import app.config3.SplitSecret
import app.dialog2.keypad
import app.layout2.LayoutComponents
import app.list3.AppBars
import app.strings.StringIds3
import app.strings.StringLookup
import app.ui.theme.AppDimensions
import app.ui9.CodeCounterRow
import kotlinx.collections.immutable.ImmutableList
import kotlinx.coroutines.launch

object ScrollableScreen {

    /**
     * Holds no state of its own. Every value and callback comes from the caller, and title is
     * passed unchanged to the top bar, null included.
     */
    @Composable
    fun ScrollableContent(
        startTime: String,
        navigationIcon:NavigationIcon,
        menuItems: ImmutableList<ActionSpec>,
        fillOnState: ItemState?,
        onFillClick: () -> Unit,
        counterRowContent: @Composable () -> Unit,
        onKeypadClick: (SplitSecret) -> Unit,
        onConfirmClick: () -> Unit,
        modifier: Modifier = Modifier,
        title:String? = null,
    ) {
        AppScaffold(
            modifier = modifier,
            topBar = {
                AppBars.showTopAppBar(
                    navigationIcon = navigationIcon,
                    actions = menuItems,
                    title = title
                )
            }
        ) { paddingValues ->
            val scrollState = rememberScrollState()
            // The key callback is not a suspending context, so this scope is needed to run
            // animateScrollTo, which suspends.
            val coroutineScope = rememberCoroutineScope()

            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(paddingValues),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // weight(1f) gives this column the height the keypad leaves free, so the keypad is
                // never pushed off screen. verticalScroll lets taller content scroll inside that
                // height.
                Column(
                    modifier = LayoutComponents.responsiveWidth(
                        Modifier
                            .verticalScroll(scrollState)
                            .fillMaxSize()
                            .weight(1f)
                    ),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {

                    // The caller's content is drawn first, above the start-time row and the fill
                    // button.
                    counterRowContent()

                    CodeCounterRow.CounterRow(
                        text = startTime,
                        modifier = Modifier.padding(AppDimensions.sizeDp24)
                    )

                    // A null fillOnState falls back to ItemState.ENABLED, so the button is enabled
                    // unless the caller passes a state.
                    ActionButtons.ActionButton(
                        item = TaggedItem(
                            name = stringResource(StringIds3.fillButtonText),
                            StringLookup.decode(14439),
                            state = fillOnState ?: ItemState.ENABLED,
                            content = onFillClick
                        ),
                        size = WindowSizeClass.LargeFullWidth,
                        modifier = Modifier
                            .padding(horizontal = AppDimensions.sizeDp24)
                    )

                    Spacer(
                        modifier = Modifier
                            .weight(1f)
                            .padding(vertical = AppDimensions.sizeDp24)
                    )
                }

                // This is placed after the weighted column and outside the scroll modifier, so it
                // takes its own height at the bottom of the screen.
                keypad(
                    modifier = LayoutComponents.responsiveWidth(Modifier),
                    true,
                    onKeyClick = {
                        onKeypadClick(it)
                        // Bring the bottom of the scrolled content into view after a key press
                        if (scrollState.value != scrollState.maxValue) {
                            // When the view is already at maxValue, no coroutine is launched, so
                            // repeated key presses at the bottom start no animations.
                            coroutineScope.launch {
                                scrollState.animateScrollTo(scrollState.maxValue)
                            }
                        }
                    },
                    onIconClick = onConfirmClick,
                )
            }
        }
    }
}
