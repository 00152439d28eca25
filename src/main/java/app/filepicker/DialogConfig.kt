package app.filepicker

import androidx.annotation.DrawableRes
import app.strings.ResourceIds
import app.toolbar.ToolbarAction
import app.toolbar.ToolbarConfig

/**
 * Configures the icon, toolbar and action shown on top of the detail screen of the
 * document viewer.
 *
 * @param iconRes The resource ID of the icon to show
 * @param message Configuration for the toolbar in the header
 * @param action The action to perform when clicked
 */
sealed class DialogConfig private constructor(
    @DrawableRes val iconRes: Int,
    val message: ToolbarConfig,
    val action: ToolbarAction,
) {
    /**
     * The private constructor leaves these two nested classes as the only variants. Each default
     * set pairs a toolbar with its matching action: a CLOSE button with Close, and BackConfig with
     * Back. Change them together.
     */
    class StandardDialogConfig(
        @DrawableRes iconRes: Int =
            ResourceIds.documentIcon,
        message: ToolbarConfig =
            ToolbarConfig.AppearanceConfig(
                titleAppearance = ResourceIds.toolbarAppearance,
                backButtonStyle = ToolbarConfig.ButtonStyle.CLOSE,
            ),
        action: ToolbarAction = ToolbarAction.Close,
    ) : DialogConfig(iconRes, message, action)

    class PlainDialogConfig(
        @DrawableRes iconRes: Int =
            ResourceIds.documentIcon,
        message: ToolbarConfig = ToolbarConfig.BackConfig(),
        action: ToolbarAction = ToolbarAction.Back,
    ) : DialogConfig(iconRes, message, action)
}
