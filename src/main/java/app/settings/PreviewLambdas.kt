/*
 * Holds preview composables: two show the logout content with a no-op dismiss, differing only in
 * dismissibility; one ignores its failure item; one shows an overlay.
 */
package app.settings

import androidx.compose.runtime.Composable
import app.ui.indicator.OverlayBox
import app.result.Result2

object PreviewLambdas {
    val nonDismissibleContent = @Composable { showLogoutContent(true, dismissible = false, onDismiss = {}) }
    val dismissibleContent = @Composable { showLogoutContent(true, dismissible = true, onDismiss = {}) }
    val itemContent = @Composable { item: Result2.Failure -> }
    val sampleContent = @Composable { OverlayBox.showOverlay() }
}
