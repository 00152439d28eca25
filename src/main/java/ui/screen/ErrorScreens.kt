/*
 * Renders a full-screen error page: a top bar with a back icon, a scrollable column holding status
 * content, body text and one action button, and a load-state overlay drawn after that container.
 * ViewModelScreen collects the view model's state and passes it into ErrorScreen, together with
 * the view model's source, use case and its close and collect methods. Each new state recomposes
 * the page. The same Result2 value sets both the button's ItemState and the overlay, so the two
 * always reflect one result.
 */
package ui.screen

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.account6.CustomerSegment
import app.billing.Booking
import app.button.ActionButtons
import app.button.ItemState
import app.button.TaggedItem
import app.button.WindowSizeClass
import app.composables.AppScaffold
import app.composables.NavigationIcon
import app.error.OverlayScaffold
import app.layout2.LayoutComponents
import app.list3.AppBars
import app.status.StatusMessages
import app.strings.StringIds2
import app.strings.StringLookup
import app.ui.theme.AppDimensions
import app.ui.theme.AppTheme
import app.result.Result2
import model3.AccountEvent
import ui.session.DetailViewModel

abstract class ErrorScreens {
    companion object {
        @JvmStatic
        @Composable
        fun ErrorScreen(
            result: Result2,
            booking: Booking,
            segment: CustomerSegment,
            onBack: () -> Unit,
            onAction: () -> Unit,
            modifier: Modifier
        ) {
            // These three string ids are fixed, so the title, body and button label stay the same
            // for every result; only the button state and the overlay depend on result.
            val actionLabelRes = StringIds2.actionLabel
            val titleRes = StringIds2.screenTitle
            val bodyTextRes = StringIds2.bodyText

            // The top bar's back icon is built from onBack, so pressing it runs the caller's
            // callback.
            AppScaffold(
                modifier = modifier,
                topBar = {
                    val navIcon = NavigationIcon.BackIcon(onBack)
                    val title = stringResource(titleRes)
                    AppBars.showTopAppBar(navigationIcon = navIcon, title = title)
                },
                content = { paddingValues ->
                    val maxWidth = Modifier.fillMaxSize()
                    val layoutModifier = maxWidth.padding(paddingValues)
                    LayoutComponents.ResponsiveContainer(modifier = layoutModifier) {
                        // rememberScrollState keeps the scroll offset across recompositions, so a
                        // newly emitted result does not reset the scroll position.
                        val scrollState = rememberScrollState()
                        val scrollModifier = Modifier.verticalScroll(scrollState)
                        // Because padding comes after verticalScroll, the 12dp inset is part of
                        // the scrolled content rather than a fixed frame around the viewport.
                        val columnModifier = scrollModifier.padding(AppDimensions.sizeDp12)

                        Column(
                            modifier = columnModifier,
                            verticalArrangement = Arrangement.Top,
                            horizontalAlignment = Alignment.Start
                        ) {
                            val bottomPadding = Modifier.padding(bottom = AppDimensions.sizeDp24)
                            Box(modifier = bottomPadding) {
                                // statusComposable returns a composable chosen from booking and
                                // segment. It is invoked inside the Box so that the 24dp bottom
                                // padding separates it from the body text.
                                val composableFn = StatusMessages.statusComposable(booking, segment)
                                composableFn()
                            }

                            val bodyTextStyle = AppTheme.getTypography().bodyStyle()
                            val bodyTextColor = MaterialTheme.colorScheme.onPrimary
                            val bodyText = stringResource(bodyTextRes)
                            // The 4dp side insets match the button's side padding, so the text and
                            // button edges line up. The 32dp bottom inset is the gap above the
                            // button.
                            val textPadding = Modifier.padding(
                                start = AppDimensions.sizeDp4,
                                top = AppDimensions.sizeDp12,
                                end = AppDimensions.sizeDp4,
                                bottom = AppDimensions.sizeDp32
                            )
                            Text(
                                text = bodyText,
                                modifier = textPadding,
                                style = bodyTextStyle,
                                color = bodyTextColor
                            )

                            val buttonLabel = stringResource(actionLabelRes)
                            // The button state is derived from the current result, so it changes
                            // whenever the view model emits a new one.
                            val itemState = ItemState.stateMapper.fromResult(result, true)
                            // onAction is handed to the item as its content, and the looked-up
                            // test tag lets UI tests find the button.
                            val taggedItem = TaggedItem(
                                name = buttonLabel,
                                testTag = StringLookup.lookup(43031),
                                state = itemState,
                                content = onAction
                            )
                            ActionButtons.ActionButton(
                                taggedItem,
                                Modifier.padding(
                                    start = AppDimensions.sizeDp4,
                                    end = AppDimensions.sizeDp4
                                ),
                                WindowSizeClass.LargeFullWidth
                            )
                        }
                    }

                    OverlayScaffold.loadStateOverlay(
                        result,
                        onRetry = { _: AccountEvent.ErrorEvent -> }
                    )
                }
            )
        }

        @JvmStatic
        @Composable
        fun ViewModelScreen(viewModel: DetailViewModel, modifier: Modifier = Modifier) {
            // collectAsStateWithLifecycle collects only while the lifecycle is at least STARTED by
            // default. Reading value during composition makes this screen recompose on each new
            // state.
            val uiState = viewModel.uiState.collectAsStateWithLifecycle()
            val result = uiState.value

            // The callbacks are bound references to this viewModel instance, so back navigation
            // calls its close method and the action button calls its collect method.
            ErrorScreen(
                result = result,
                booking = viewModel.source,
                segment = viewModel.useCase,
                onBack = viewModel::close,
                onAction = viewModel::collect,
                modifier = modifier
            )
        }
    }
}
