package app.alert

import androidx.compose.runtime.Composable
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import app.action.LabelItem
import app.icon.Drawables
import app.image.CardVariant
import app.image.SelectKind

/**
 * Base class for settings items used in the UI.
 *
 * This abstract class defines the fundamental properties and behaviors of a settings entry.
 * It provides a standardized way to represent various types of settings with consistent
 * properties like title, description, and UI interaction handlers.
 *
 * @property title The primary display text identifying the setting.
 * @property description A detailed explanation of what the setting controls or represents.
 * @property icon Optional icon resource associated with this setting.
 * @property onClick Callback triggered when the setting item is clicked.
 * @property subtitle An optional secondary descriptive text providing additional context about the setting.
 */
sealed class SettingsItem(
    open val title: String?,
    open val subtitle: String?,
    open val description: String? = null,
    open val icon: Drawables? = null,
    open val onClick: (() -> Unit)?,
    open val semantics: (SemanticsPropertyReceiver.() -> Unit) = {}
) {
    /**
     * A UI setting item that displays a switch (toggle) for boolean values.
     *
     * This class represents a user interface component in the settings where users can toggle between two states (on/off).
     * It extends the base SettingsItem class and adds boolean state management capabilities.
     *
     * @property title The main text label displayed for the setting.
     * @property description Optional detailed explanation of what the setting controls.
     * @property icon Optional icon resource to visually represent the setting.
     * @property subtitle Optional secondary text that provides additional context.
     * @property checked Current state of the switch, defaults to false (off).
     * @property onClick Optional callback triggered when the switch is toggled.
     */
    class SwitchItem(
        override val title: String,
        override val subtitle: String? = null,
        override val description: String? = null,
        override val icon: Drawables? = null,
        val checked: Boolean = false,
        override val onClick: (() -> Unit)? = null,
        override val semantics: (SemanticsPropertyReceiver.() -> Unit) = {}
    ) : SettingsItem(title, subtitle, description, icon, onClick) {
        /**
         * The header form the account screen builds: [trailingText] is the description,
         * [trailingAmount] the icon, and [contentDescription] sets the description's semantics.
         */
        constructor(
            title: String,
            trailingText: String?,
            trailingAmount: Drawables?,
            contentDescription: (SemanticsPropertyReceiver) -> Unit,
        ) : this(
            title = title,
            description = trailingText,
            icon = trailingAmount,
            semantics = { contentDescription(this) },
        )
    }
    /**
     * Represents a UI setting item that triggers an action when clicked.
     *
     * This class extends SettingsItem to provide a click event functionality
     * that can be customized through the onClick parameter.
     *
     * @property onClick Callback function to be executed when this setting is clicked
     * @property title The primary display title of the setting
     * @property description Additional details about the setting
     * @property icon Optional resource or drawable to be displayed alongside the setting
     */
    class SelectItem(
        override val title: String?,
        override val subtitle: String? = null,
        val selectKind: SelectKind = SelectKind.DefaultThemeProvider,
        override val description: String? = null,
        override val icon: Drawables? = null,
        val leading: LabelItem? = null,
        val trailing: LabelItem? = null,
        override val onClick: (() -> Unit)? = null,
        override val semantics: (SemanticsPropertyReceiver.() -> Unit) = {}
    ) : SettingsItem(title, subtitle, description, icon, onClick)
    /**
     * Represents a UI input setting item that allows flexible content customization.
     *
     * This class provides a user-interactive card with support for various input types and content layouts.
     *
     * @property title Primary display text for the input item.
     * @property description Optional supplemental text providing additional context or guidance.
     * @property icon Optional icon resource to visually represent the item.
     * @property inputType Determines the style and layout of the input card. Defaults to a standard card.
     * @property leading Optional content displayed at the start of the input item.
     * @property trailing Optional content displayed at the end of the input item.
     * @property onClick Optional click event handler for interactive functionality.
     * @property subtitle Optional secondary text providing supplementary information.
     */
    class InputItem(
        override val title: String,
        override val subtitle: String? = null,
        val inputType: CardVariant = CardVariant.CardVariantDefault,
        override val description: String? = null,
        override val icon: Drawables? = null,
        val leading: LabelItem? = null,
        val trailing: LabelItem? = null,
        override val onClick: (() -> Unit)? = null,
        override val semantics: (SemanticsPropertyReceiver.() -> Unit) = {}
    ) : SettingsItem(title, subtitle, description, icon, onClick) {
        /** The item under the parameter names the card status rows use; [icon2] is its card style. */
        constructor(
            title2: String,
            description2: String? = null,
            icon2: CardVariant = CardVariant.CardVariantDefault,
            leading: LabelItem? = null,
            trailing: LabelItem? = null,
            semantics2: (SemanticsPropertyReceiver.() -> Unit) = {},
        ) : this(
            title = title2,
            inputType = icon2,
            description = description2,
            leading = leading,
            trailing = trailing,
            semantics = semantics2,
        )
    }
    /**
     * A UI setting item that allows custom content to be displayed within the settings screen.
     *
     * This class provides a flexible way to add non-standard setting items with custom composable content.
     *
     * @property title The primary title of the custom setting item
     * @property subtitle Optional secondary text
     * @property description Optional detailed description of the setting's purpose
     * @property icon Optional resource or vector asset to display alongside the setting
     * @property content Custom composable function to render the setting's interactive elements
     * @property onClick Optional click handler triggered when the setting item is selected
     * @property testTag Optional tag passed on to the rendered card
     */
    class CustomItem(
        override val title: String,
        override val subtitle: String? = null,
        override val description: String? = null,
        override val icon: Drawables? = null,
        val content: (@Composable () -> Unit)? = null,
        override val onClick: (() -> Unit)? = null,
        override val semantics: (SemanticsPropertyReceiver.() -> Unit) = {},
        val testTag: String? = null
    ) : SettingsItem(title, subtitle, description, icon, onClick)

    companion object {
        /** A heading of a settings list: a card with [title] and [description] and no action. */
        fun Header(title: String, description: String? = null): SettingsItem = CustomItem(title, description = description)
    }
}
