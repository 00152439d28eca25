/*
 * Holds composable lambdas that render error UI from fixed states, with callbacks that do nothing.
 * errorBannerLambda builds a MessageContent with a retry action for whatever failure it is given.
 * Each of the other three passes a different Result to ErrorScaffold: a not-connected failure, a
 * success built with its defaults, and a loading state carrying three sample offers.
 */
package app.ui.preview

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.button.TaggedItem
import app.domain.Offer
import app.error.MessageContent
import app.result.Result2 as Result
import app.strings.StringIds
import com.obtavex.mobile.securetransport.http.HTTPException
import app.strings.bk_2
import java.net.URI
import kotlinx.collections.immutable.persistentListOf

object PreviewComposables {

    /**
     * The retry button restarts error.meta only when it is non-null; for a failure without
     * one, tapping does nothing.
     */
    val errorBannerLambda: @Composable (Result.Failure) -> Unit = { error ->
        MessageContent(
            message = stringResource(StringIds.errorTitle),
            null,
            action = TaggedItem(
                name = stringResource(StringIds.retryButton),
                testTag = bk_2.a(56099),
                content = { error.meta?.restart() }
            )
        )
    }

    val noConnectionLambda = @Composable {
        // The failure wraps HTTPException.NotConnectedToInternet, so ErrorScaffold gets the
        // no-connection case.
        ErrorScaffold(
            state = Result.Failure(HTTPException.NotConnectedToInternet),
            onClose = { /*noop*/ },
            onSelect = { /*noop*/ }
        )
    }

    val genericErrorLambda = @Composable {
        // Result.Success is built with no arguments, so ErrorScaffold gets a success state with
        // default contents.
        ErrorScaffold(
            state = Result.Success(),
            onClose = { /*noop*/ },
            onSelect = { /*noop*/ }
        )
    }

    val itemListLambda = @Composable {
        // One URL string is parsed into a separate URI for each offer. All three offers therefore
        // share the same link, and the URI constructor throws if the string is not a valid URI.
        val url = bk_2.a(56165)
        // Loading2 holds a persistent list of three offers. Each offer has four strings, the
        // shared URI, false and null, so the loading state has sample content to display.
        ErrorScaffold(
                state = Result.Loading2(
                    persistentListOf(
                        Offer(
                            bk_2.a(56166),
                            bk_2.a(56167),
                            bk_2.a(56168),
                            bk_2.a(56169),
                            URI(url),
                            false,
                            null
                        ),
                        Offer(
                            bk_2.a(56170),
                            bk_2.a(56171),
                            bk_2.a(56172),
                            bk_2.a(56173),
                            URI(url),
                            false,
                            null
                        ),

                        Offer(
                            bk_2.a(56174),
                            bk_2.a(56175),
                            bk_2.a(56176),
                            bk_2.a(56177),
                            URI(url),
                            false,
                            null
                        ),
                    )
                ),
                onClose = { /*noop*/ },
                onSelect = { /*noop*/ },
        )
    }
}
