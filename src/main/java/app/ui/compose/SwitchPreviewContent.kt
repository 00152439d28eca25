/*
 * Holds two composable lambdas: previewContent draws nothing for any record, while switchContent
 * shows ScaffoldContent with a looked-up string, a success result and an empty callback.
 */
package app.ui.compose

import androidx.compose.runtime.Composable
import app.consent.CacheRecord
import app.result.Result2
import app.strings.StringLookup

object SwitchPreviewContent {
    val previewContent: @Composable (CacheRecord) -> Unit = { }
    
    val switchContent: @Composable () -> Unit = {
        ScaffoldContent(StringLookup.decode(11384), Result2.Success(), {})
    }
}
