/*
 * Holds composable lambdas as values in one object, so callers can pass them around without
 * declaring functions. Three of them build the same SnackbarScreen call. Each reads the current
 * locale and wraps the account settings built for it in Result.Loading2. It then builds a page
 * state and passes an Account whose name, code and description come from StringLookup, with type
 * CURRENT_ACCOUNT and every other field null or empty. Every callback passed to SnackbarScreen
 * does nothing, and onSelect always returns null, so these screens handle no input.
 */
package app.account.ui

import androidx.compose.runtime.Composable
import app.account6.Account
import app.account6.AccountType
import app.locale.LocaleLocalHolder
import app.result.Result2 as Result
import app.strings.StringLookup
import app.ui.indicator.OverlayBox

object ComposableLambdas {
    /**
     * Calls OverlayBox.showOverlay from composition, so the call runs each time this lambda is
     * composed.
     */
    val sampleContent: @Composable () -> Unit = {
        OverlayBox.showOverlay()
    }

    /**
     * Accepts a Result.Failure but ignores it and emits nothing.
     */
    val itemContent: @Composable (Result.Failure) -> Unit = {}

    /**
     * Matches editableAccountContent except that it passes false to previewPageState and uses
     * different StringLookup ids.
     */
    val readOnlyAccountContent: @Composable () -> Unit = {
        val account = previewAccountSettings(LocaleLocalHolder.localeLocal.current)
        val resultData = Result.Loading2(account)
        val accountState = previewPageState(false, LocaleLocalHolder.localeLocal.current)
        val currentAccount = AccountType.CURRENT_ACCOUNT
        val name = StringLookup.getStringLookup(18210)
        val code = StringLookup.getStringLookup(18211)
        val description = StringLookup.getStringLookup(18212)
        // The sixth parameter of SnackbarScreen keeps its default value.
        SnackbarScreen(
            resultData,
            accountState,
            {},
            {},
            {},
            onSelect = { null },
            onCheckedChange = { _, _, _ -> },
            onDialogClosed = {},
            account = Account(
                name, code, null, description, null, null, null, currentAccount,
                null, null, null, emptyList(), emptyList(), emptyList(), null
            )
        )
    }

    /**
     * Passes true to previewPageState, where readOnlyAccountContent passes false.
     */
    val editableAccountContent: @Composable () -> Unit = {
        val account = previewAccountSettings(LocaleLocalHolder.localeLocal.current)
        val resultData = Result.Loading2(account)
        val accountState = previewPageState(true, LocaleLocalHolder.localeLocal.current)
        val currentAccount = AccountType.CURRENT_ACCOUNT
        val name = StringLookup.getStringLookup(18206)
        val code = StringLookup.getStringLookup(18207)
        val description = StringLookup.getStringLookup(18208)
        SnackbarScreen(
            resultData,
            accountState,
            {},
            {},
            {},
            onSelect = { null },
            onCheckedChange = { _, _, _ -> },
            onDialogClosed = {},
            account = Account(
                name, code, null, description, null, null, null, currentAccount,
                null, null, null, emptyList(), emptyList(), emptyList(), null
            )
        )
    }

    /**
     * Builds its page state with previewEditPageState, which takes no locale, although the locale
     * is still read for the account settings.
     */
    val emptyAccountContent: @Composable () -> Unit = {
        val account = previewAccountSettings(LocaleLocalHolder.localeLocal.current)
        val resultData = Result.Loading2(account)
        val accountState = previewEditPageState()
        val currentAccount = AccountType.CURRENT_ACCOUNT
        val name = StringLookup.getStringLookup(18251)
        val code = StringLookup.getStringLookup(18252)
        val description = StringLookup.getStringLookup(18253)
        SnackbarScreen(
            resultData,
            accountState,
            {},
            {},
            {},
            onSelect = { null },
            onCheckedChange = { _, _, _ -> },
            onDialogClosed = {},
            account = Account(
                name, code, null, description, null, null, null, currentAccount,
                null, null, null, emptyList(), emptyList(), emptyList(), null
            )
        )
    }
}
