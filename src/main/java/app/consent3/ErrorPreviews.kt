/*
 * Holds a shared progress spinner and preview lambdas for showResultContent. Each preview passes
 * one fixed result state, a text or null, a representee type and three empty callbacks. Together
 * they cover loading for a legal representee, loading for self, success, and a failure with no
 * internet.
 */
package app.consent3

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.size
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.model13.RepresenteeType
import app.result.Result2
import app.strings.StringLookup
import app.ui.theme.AppDimensions
import com.obtavex.mobile.securetransport.http.HTTPException

/**
 * The size and stroke come from AppDimensions, and onSurface keeps the spinner visible against
 * surface backgrounds.
 */
internal val progressIndicator: @Composable BoxScope.() -> Unit = {
    CircularProgressIndicator(
        modifier = Modifier.size(AppDimensions.sizeDp32Wide),
        color = MaterialTheme.colorScheme.onSurface,
        strokeWidth = AppDimensions.sizeDp3,
    )
}

/**
 * This is the only preview that passes a non-null second text.
 */
internal val legalRepresenteeLoadingPreview: @Composable () -> Unit = {
    showResultContent(
        Result2.Loading2(StringLookup.decode(42747)),
        StringLookup.decode(42748),
        RepresenteeType.LEGAL_REPRESENTEE,
        {},
        {},
        {},
    )
}

internal val selfLoadingPreview: @Composable () -> Unit = {
    showResultContent(
        Result2.Loading2(StringLookup.decode(42955)),
        null,
        RepresenteeType.SELF,
        {},
        {},
        {},
    )
}

internal val successPreview: @Composable () -> Unit = {
    showResultContent(
        Result2.Success(),
        null,
        RepresenteeType.SELF,
        {},
        {},
        {},
    )
}

/**
 * NotConnectedToInternet shows the failure state when there is no connection.
 */
internal val noConnectionPreview: @Composable () -> Unit = {
    showResultContent(
        Result2.Failure(HTTPException.NotConnectedToInternet),
        null,
        RepresenteeType.SELF,
        {},
        {},
        {},
    )
}
