/*
 * Holds four composable lambdas as object fields, built once when the object is first used and
 * reused on each call. Two are icons with localized content descriptions, and two are dialog
 * bodies shown through ChannelStore.
 */
package composables

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.strings.StringIds3
import app.strings.StringLookup

internal object ComposableSingletons {
    val arrowBackIcon: @Composable () -> Unit =
        @Composable {
            Icon(
                Icons.AutoMirrored.Filled.ArrowBack,
                stringResource(StringIds3.content_description_navigation_back)
            )
        }

    val closeIcon: @Composable () -> Unit =
        @Composable {
            Icon(
                Icons.Filled.Close,
                stringResource(StringIds3.content_description_navigation_close)
            )
        }

    val dialogContent: @Composable () -> Unit =
        @Composable {
            // The dismiss request and confirm label are empty lambdas, so this dialog runs no code
            // of its own when dismissed.
            ChannelStore.showDialog(
                onDismissRequest = {},
                title = StringLookup.lookup(15584),
                confirmButtonLabel = {}
            )
        }

    val secondaryDialogContent: @Composable () -> Unit =
        @Composable {
            // Same as dialogContent, but with a different title lookup and an added
            // dismissButtonText.
            ChannelStore.showDialog(
                onDismissRequest = {},
                title = StringLookup.lookup(15490),
                confirmButtonLabel = {},
                dismissButtonText = StringLookup.lookup(15491)
            )
        }
}
