/*
 * Builds fixed sample inputs for the account screen and renders them through AccountContent, along
 * with a dialog body for a failed result. Each screen preview is exposed twice: as a nested object
 * with a @Composable Content function, and as a top-level composable lambda that only calls it, so
 * callers can hold the preview as a value. The screen preview passes a Loading2 result that
 * already carries a fully populated Record. The error preview passes a Failure with a
 * no-connection exception and a new RetryState. Both leave summary, banner and UI state null and
 * send every callback to an empty function, and the dialog reads the Failure's throwable and meta
 * directly.
 */
package app.ui.account

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.button.TaggedItem
import app.challenge.Challenge
import app.challenge.ConnectionState
import app.challenge.Kind
import app.challenge.Record
import app.challenge.StateHolder
import app.challenge.TaggedList
import app.error.MessageContent
import app.finance.BankAccount
import app.finance.Code
import app.finance.CurrencyAmount
import app.flow5.abbreviateThrowableName
import app.request3.RetryState
import app.result.Result2
import app.strings.StringIds2
import app.strings.StringLookup
import com.obtavex.mobile.securetransport.http.HTTPException
import java.time.LocalDateTime
import money.MoneyValue

// Composable content of the account screen: its previews and the error message shown on failure.
object ScreenPreviews {

    /**
     * Holds the preview as a value of composable function type; invoking it renders
     * ScreenPreview.Content with no arguments.
     */
    val screenComposable = @Composable {
        ScreenPreview.Content()
    }

    /**
     * Keeps the sample content together with its private callback holders, so the method
     * references passed below resolve to objects that only this preview can reach.
     */
    object ScreenPreview {
        @Composable
        fun Content() {
            // Loading2 wraps a complete Record rather than nothing, so this renders the loading
            // result with a record present. The six tags give one holder for each listed state:
            // Failed with a BankAccount kind, Offline, Active(false), Paused, Stopped(false) and
            // Idle. The two member lists mix Labeled and Timestamped challenges, so both item
            // shapes appear. Expiry and timestamp are fixed LocalDateTime values, so the output
            // does not depend on the current clock.
            AccountContent(
                recordResult = Result2.Loading2(
                    Record(
                        session = CurrencyAmount(Code.Primary, 11.11),
                        hidden = true,
                        enabled = true,
                        locked = true,
                        expiry = LocalDateTime.of(2024, 6, 24, 17, 38),
                        tags = listOf(
                            StateHolder(
                                title = StringLookup.lookup(37423),
                                state = ConnectionState.Failed(
                                    title = StringLookup.lookup(37421),
                                    message = StringLookup.lookup(37422),
                                    kind = BankAccount(StringLookup.lookup(37419), StringLookup.lookup(37420))
                                )
                            ),
                            StateHolder(
                                title = StringLookup.lookup(37424),
                                state = ConnectionState.Offline
                            ),
                            StateHolder(
                                title = StringLookup.lookup(37425),
                                state = ConnectionState.Active(false)
                            ),
                            StateHolder(
                                title = StringLookup.lookup(37426),
                                state = ConnectionState.Paused
                            ),
                            StateHolder(
                                title = StringLookup.lookup(37427),
                                state = ConnectionState.Stopped(false)
                            ),
                            StateHolder(
                                title = StringLookup.lookup(37428),
                                state = ConnectionState.Idle
                            )
                        ),
                        kind = Kind.GIFT,
                        members = listOf(
                            TaggedList(
                                id = StringLookup.lookup(37433),
                                label = StringLookup.lookup(37434),
                                items = listOf(
                                    Challenge.Labeled(
                                        key = StringLookup.lookup(37429),
                                        value = StringLookup.lookup(37430)
                                    ),
                                    Challenge.Labeled(
                                        key = StringLookup.lookup(37431),
                                        value = StringLookup.lookup(37432)
                                    )
                                )
                            ),
                            TaggedList(
                                id = StringLookup.lookup(37433),
                                label = StringLookup.lookup(37438),
                                items = listOf(
                                    Challenge.Labeled(
                                        key = StringLookup.lookup(37435),
                                        value = StringLookup.lookup(37436)
                                    ),
                                    Challenge.Timestamped(
                                        key = StringLookup.lookup(37437),
                                        timestamp = LocalDateTime.of(1972, 7, 31, 7, 20)
                                    )
                                )
                            )
                        ),
                        title = StringLookup.lookup(37441),
                        subtitle = StringLookup.lookup(37439),
                        footer = StringLookup.lookup(37440)
                    )
                ),
                summaryResult = null,
                account = defaultAccount,
                bannerResult = null,
                uiState = null,
                onStatusTap = ScreenPreviewItemAction::onAction,
                onConfirm = ScreenPreviewLinkAction::onLinkClick,
                onBack = ScreenPreviewNoOpFirst::onClick,
                onError = ScreenPreviewTextAction::onTextInput,
                onRetryTap = ScreenPreviewNoOpSecond::onClick,
                onRefresh = ScreenPreviewNoOpThird::onClick
            )
        }

        /**
         * Each callback is a method reference to an empty body, so taps, searches and dismissals
         * in the preview change nothing. The parameter lists match the callback signatures
         * expected by AccountContent.
         */
        private object ScreenPreviewItemAction {
            fun onAction(state: ConnectionState) {}
        }

        private object ScreenPreviewLinkAction {
            /**
             * Takes a String and a MoneyValue so the reference fits the onConfirm callback type;
             * both values are ignored.
             */
            fun onLinkClick(first: String, second: MoneyValue) {}
        }

        private object ScreenPreviewNoOpFirst {
            fun onClick() {}
        }

        private object ScreenPreviewTextAction {
            fun onTextInput(text: String) {}
        }

        private object ScreenPreviewNoOpSecond {
            fun onClick() {}
        }

        private object ScreenPreviewNoOpThird {
            fun onClick() {}
        }
    }

    /**
     * Uses the same lambda pattern as screenComposable, but renders the failure variant of the
     * screen.
     */
    val errorStateComposable = @Composable {
        ErrorStatePreview.Content()
    }

    object ErrorStatePreview {
        @Composable
        fun Content() {
            // Passing a Failure with HTTPException.NotConnectedToInternet puts the screen into its
            // error state. Meta is a new RetryState, so anything reading it for a retry gets a
            // non-null target. The callbacks mirror the ScreenPreview set but use their own
            // objects, because the ones nested in ScreenPreview are private to it.
            AccountContent(
                recordResult = Result2.Failure(
                    throwable = HTTPException.NotConnectedToInternet,
                    meta = RetryState()
                ),
                summaryResult = null,
                account = defaultAccount,
                bannerResult = null,
                uiState = null,
                onStatusTap = ErrorStatePreviewItemAction::onAction,
                onConfirm = ErrorStatePreviewLinkAction::onLinkClick,
                onBack = ErrorStatePreviewNoOpFirst::onClick,
                onError = ErrorStatePreviewTextAction::onTextInput,
                onRetryTap = ErrorStatePreviewNoOpSecond::onClick,
                onRefresh = ErrorStatePreviewNoOpThird::onClick
            )
        }

        private object ErrorStatePreviewItemAction {
            fun onAction(state: ConnectionState) {}
        }

        private object ErrorStatePreviewLinkAction {
            fun onLinkClick(first: String, second: MoneyValue) {}
        }

        private object ErrorStatePreviewNoOpFirst {
            fun onClick() {}
        }

        private object ErrorStatePreviewTextAction {
            fun onTextInput(text: String) {}
        }

        private object ErrorStatePreviewNoOpSecond {
            fun onClick() {}
        }

        private object ErrorStatePreviewNoOpThird {
            fun onClick() {}
        }
    }

    /**
     * Unlike the other two lambdas, this one takes the Failure as a parameter, so the caller
     * chooses which error and retry state the dialog shows.
     */
    val errorDialogComposable = @Composable { value: Result2.Failure ->
        ErrorDialogPreview.ErrorDialogContent(value)
    }

    object ErrorDialogPreview {
        @Composable
        fun ErrorDialogContent(value: Result2.Failure) {
            // The title and the retry label come from string resources, which is why this function
            // must be @Composable. The details text is the abbreviated name of the failure's
            // throwable. The button's content calls restart on meta through a safe call, so when a
            // Failure carries a null meta the tap does nothing.
            MessageContent(
                message = stringResource(StringIds2.errorTitle),
                details = abbreviateThrowableName(value.throwable),
                action = TaggedItem(
                    name = stringResource(StringIds2.retryLabel),
                    testTag = StringLookup.lookup(37534),
                    content = { value.meta?.restart() }
                )
            )
        }
    }
}
