/*
 * Holds composable lambdas for previewing the channel options screen. screenPreview builds an
 * ActionUiState with a sample current-account product and a Level2(1, 10) channel. It then renders
 * ChannelStore.show with no back handler and empty callbacks, and passes buttonPreview as the
 * button content. labelPreview draws a placeholder image for a given description.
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
        PlaceholderImage(description = description, modifier = modifier)
    }

    // The channel options screen with sample data and no-op callbacks.
    val screenPreview = @Composable {
        // buttonPreview is declared later in the object but is read only when this lambda runs,
        // after the object has been initialised. The two positional arguments fill the Product
        // parameters that follow ctaDescription.
        ChannelStore.show(
            state = CacheRecord.ActionUiState(
                product = Screen.Product(
                    imageUrl = bk_2.a(32132),
                    title = bk_2.a(32133),
                    subtitle = bk_2.a(32134),
                    accountType = AccountType.CURRENT_ACCOUNT,
                    ctaDescription = bk_2.a(32135),
                    null,
                    false,
                ),
                channel = Level2(1, 10),
                accountType = AccountType.CURRENT_ACCOUNT,
            ),
            onBack = null,
            onPrimaryAction = {},
            onSecondaryAction = {},
            onSelectChannel = {},
            composeButton = buttonPreview,
        )
    }

    // Asset image with its icon shown.
    val buttonPreview = @Composable { modifier: Modifier, description: String ->
        AssetImage(
            filename = bk_2.a(31725),
            description = description,
            modifier = modifier,
            showIcon = true,
        )
    }
}
