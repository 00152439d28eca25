/*
 * Builds fixed AccountsScreen renderings as composable lambdas, each pairing a ContactsState with
 * no-op callbacks so the screen can be drawn in a chosen state without any live logic behind it.
 * The lambdas differ only in the contacts and searchResult values inside ContactsState and, in two
 * of them, the query argument. canAddAccount is true in every one. No lambda reads or changes
 * shared mutable state, so they can be invoked in any order.
 */
package accounts.ui

import accountform.ContactsState
import androidx.compose.runtime.Composable
import app.result.Result2 as Result
import com.obtavex.mobile.securetransport.http.HTTPException
import app.strings.bk_2

/**
 * The lambdas are held as vals, so each is created once when the object is first accessed and
 * reused by every caller.
 */
object ComposePreviews {

    /**
     * Draws nothing, for use where a composable slot must be filled but no content is wanted.
     */
    val emptyContent: @Composable () -> Unit = {}

    /**
     * Only searchResult is set, as a Result.Success built with no arguments. contacts keeps
     * whatever default ContactsState declares, and no query is passed.
     */
    val formPreview: @Composable () -> Unit = {
        AccountsScreen(
            uiState = ContactsState(
                searchResult = Result.Success(

                ),
            ),
            canAddAccount = true,
            onItemClick = {},
            onBack = {},
            onResume = {},
            onPause = {},
            onSnackbarDismissed = {},
            onQueryChange = {},
            onClearQuery = {},
            onAddAccount = {},
            onSummaryClick = {},
        )
    }

    /**
     * Both contacts and searchResult are in the Loading2 state while still carrying data,
     * sampleUiState and groupedAccounts, and a query string comes from bk_2.a.
     */
    val formWithCountryPreview: @Composable () -> Unit = {
        AccountsScreen(
            uiState = ContactsState(
                contacts = Result.Loading2(
                    sampleUiState
                ),
                searchResult = Result.Loading2(
                    groupedAccounts
                ),
            ),
            canAddAccount = true,
            onItemClick = {},
            onBack = {},
            onResume = {},
            onPause = {},
            onSnackbarDismissed = {},
            onQueryChange = {},
            onClearQuery = {},
            onAddAccount = {},
            onSummaryClick = {},
            query = bk_2.a(28882),
        )
    }

    /**
     * Its state is the same as formWithEmptyMapPreview's, and only the query argument differs, so
     * any difference between the two renderings comes from the query.
     */
    val formWithValuesPreview: @Composable () -> Unit = {
        AccountsScreen(
            uiState = ContactsState(
                contacts = Result.Loading2(
                    sampleUiState
                ),
                searchResult = Result.Loading2(
                    emptyMap<Any, Any>()
                ),
            ),
            canAddAccount = true,
            onItemClick = {},
            onBack = {},
            onResume = {},
            onPause = {},
            onSnackbarDismissed = {},
            onQueryChange = {},
            onClearQuery = {},
            onAddAccount = {},
            onSummaryClick = {},
            query = bk_2.a(28939),
        )
    }
    /**
     * searchResult carries an empty map, so the screen gets a search with no entries while
     * contacts still holds sampleUiState. No query is passed.
     */
    val formWithEmptyMapPreview: @Composable () -> Unit = {
        AccountsScreen(
            uiState = ContactsState(
                contacts = Result.Loading2(
                    sampleUiState
                ),
                searchResult = Result.Loading2(
                    emptyMap<Any, Any>()
                ),
            ),
            canAddAccount = true,
            onItemClick = {},
            onBack = {},
            onResume = {},
            onPause = {},
            onSnackbarDismissed = {},
            onQueryChange = {},
            onClearQuery = {},
            onAddAccount = {},
            onSummaryClick = {},
        )

    }


    /**
     * contacts is a Failure holding HTTPException.RequestTimedOut, and searchResult is left at its
     * default, so the timeout reaches the screen only through contacts.
     */
    val timeoutErrorPreview: @Composable () -> Unit = {
        AccountsScreen(
            uiState = ContactsState(
                contacts = Result.Failure(
                    throwable = HTTPException.RequestTimedOut
                ),
            ),
            canAddAccount = true,
            onItemClick = {},
            onBack = {},
            onResume = {},
            onPause = {},
            onSnackbarDismissed = {},
            onQueryChange = {},
            onClearQuery = {},
            onAddAccount = {},
            onSummaryClick = {},
        )

    }

    /**
     * Here the timeout failure sits on searchResult instead, while contacts holds sampleUiState in
     * Loading2.
     */
    val timeoutErrorFormPreview: @Composable () -> Unit = {
        AccountsScreen(
            uiState = ContactsState(
                contacts = Result.Loading2(
                    sampleUiState
                ),
                searchResult = Result.Failure(
                    throwable = HTTPException.RequestTimedOut
                ),
            ),
            canAddAccount = true,
            onItemClick = {},
            onBack = {},
            onResume = {},
            onPause = {},
            onSnackbarDismissed = {},
            onQueryChange = {},
            onClearQuery = {},
            onAddAccount = {},
            onSummaryClick = {},
        )

    }

    /**
     * Passes the same contacts and searchResult values as formWithCountryPreview but no query,
     * leaving query at AccountsScreen's default.
     */
    val formWithValuesAndErrorPreview: @Composable () -> Unit = {
        AccountsScreen(
            uiState = ContactsState(
                contacts = Result.Loading2(
                    sampleUiState
                ),
                searchResult = Result.Loading2(
                    groupedAccounts
                ),
            ),
            canAddAccount = true,
            onItemClick = {},
            onBack = {},
            onResume = {},
            onPause = {},
            onSnackbarDismissed = {},
            onQueryChange = {},
            onClearQuery = {},
            onAddAccount = {},
            onSummaryClick = {},
        )

    }

}
