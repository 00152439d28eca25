/*
 * Picks the card composable that matches each SettingsItem subtype and passes that item's fields
 * to it with a fixed button style. The SettingsItemRenderer object offers the same entry point,
 * and its member only forwards to the top-level function. The JvmName annotation fixes the JVM
 * class name that holds the top-level function.
 */
@file:JvmName("SettingsItemRendererKt")

package app.alert

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import ui.listitem.IconButtonStyles
import app.strings.bk_2

/**
 * Renders a settings item based on its type, using the matching card component.
 *
 * @param settingsItem The settings item to render
 * @param modifier Optional modifier for the composable
 */
@Composable
fun Render(
    settingsItem: SettingsItem,
    modifier: Modifier = Modifier
) {
    // There is one branch for each of the four subclasses of the sealed SettingsItem. Field names
    // change per card: a SwitchItem without a subtitle gets the bk_2 string 29321. A null
    // SelectItem title becomes an empty string, and its description is shown as the card subtitle.
    // A CustomItem's test tag is added to the modifier only when it is set. Only SelectItem uses
    // the compact style.
    when (settingsItem) {
        is SettingsItem.CustomItem -> ContentCard(
            title = settingsItem.title,
            modifier = settingsItem.testTag?.let { modifier.testTag(it) } ?: modifier,
            text = settingsItem.description,
            adjustment = settingsItem.icon,
            style = IconButtonStyles.defaultStyle(),
            icon = settingsItem.content,
            onClick = settingsItem.onClick,
            onSemantics = settingsItem.semantics
        )

        is SettingsItem.SwitchItem -> SwitchCard(
            title = settingsItem.title,
            subtitle = settingsItem.subtitle ?: bk_2.a(29321),
            modifier = modifier,
            text = settingsItem.description,
            icon = settingsItem.icon,
            style = IconButtonStyles.defaultStyle(),
            checked = settingsItem.checked,
            onCheckedChange = settingsItem.onClick,
            semantics = settingsItem.semantics
        )

        is SettingsItem.SelectItem -> InfoCard(
            text = settingsItem.title.orEmpty(),
            modifier = modifier,
            kind = settingsItem.selectKind,
            subtitle = settingsItem.description,
            adjustment = settingsItem.icon,
            style = IconButtonStyles.compactStyle(),
            leadingIcon = settingsItem.leading,
            trailingIcon = settingsItem.trailing,
            onClick = settingsItem.onClick,
            subtitleSemantics = settingsItem.semantics
        )

        is SettingsItem.InputItem -> InputCard(
            title = settingsItem.title,
            symbol = settingsItem.inputType,
            text = settingsItem.description,
            icon = settingsItem.icon,
            style = IconButtonStyles.defaultStyle(),
            leading = settingsItem.leading,
            modifier = modifier,
            trailing = settingsItem.trailing,
            onClick = settingsItem.onClick,
            semantics = settingsItem.semantics
        )
    }
}

/** Callers reach the functions of this file through [SettingsItemRenderer]. */
object SettingsItemRenderer {
    /**
     * The call names the package so that it reaches the top-level Render and not this member,
     * which would otherwise call itself.
     */
    @Composable
    fun Render(
        item: SettingsItem,
        modifier: Modifier = Modifier
    ) = app.alert.Render(settingsItem = item, modifier = modifier)
}
