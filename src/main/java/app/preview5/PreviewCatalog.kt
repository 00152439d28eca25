/*
 * Holds composable lambdas as object properties so previews can render screen parts without a view
 * model. labelPreview and buttonPreview each draw one image for a given modifier and description.
 * screenPreview feeds renderContent a fixed ActionUiState with no-op callbacks. It routes the
 * placeholder slot to buttonPreview, which it can reference because the lambda body runs only
 * after the object is initialised.
 */
package app.preview5

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.account6.AccountType
import app.action.AssetImage
import app.action.PlaceholderImage
import app.consent.CacheRecord
import app.consent.Screen
import app.finance.Level2
import app.strings.bk_2

/**
 * Composable lambdas for the channel options screen preview.
 */
internal object PreviewCatalog {
    // Placeholder image for the given description.
    val labelPreview = @Composable { modifier: Modifier, description: String ->
        PlaceholderImage(contentDescription = description, modifier = modifier)
    }

    // The channel options screen with sample data and no-op callbacks.
    val screenPreview = @Composable {
        // The sample product fills two trailing parameters positionally with null and false.
        // Progress is Level2(1, 10) and result is null. The placeholder ignores both arguments and
        // draws buttonPreview with a plain Modifier and no content description.
        renderContent(
            actionUiState = CacheRecord.ActionUiState(
                action = Screen.Product(
                    welcomeMessage = bk_2.a(32132),
                    productName = bk_2.a(32133),
                    productSlogan = bk_2.a(32134),
                    productGroup = AccountType.CURRENT_ACCOUNT,
                    assetId = bk_2.a(32135),
                    null,
                    false,
                ),
                progress = Level2(1, 10),
                accountKind = AccountType.CURRENT_ACCOUNT,
            ),
            result = null,
            onRefresh = {},
            onLoadActions = {},
            onError = {},
            placeholder = { _, _ -> buttonPreview(Modifier, null) },
        )
    }

    // Asset image with its icon shown.
    val buttonPreview = @Composable { modifier: Modifier, description: String? ->
        AssetImage(
            assetPath = bk_2.a(31725),
            contentDescription = description,
            modifier = modifier,
        )
    }
}
