/*
 * Holds ready-made composable lambdas: one fills a DialogButtons row with a positive and a
 * negative button, and each of the others renders one Form. Every Form call passes the same null
 * first argument, a false flag and three empty lambdas. The Form variants differ only in the
 * border flag and in the options given to SettingsStore, which is always built around an
 * EnumSettingItems made from null and an empty map.
 */
package app.dialog

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.dialog6.DialogButtons
import app.form.EnumSettingItems
import app.settings4.SettingsStore
import app.strings.StringIds

/** Shared composable lambdas for dialog button rows and form variants. */
object ComposableSamples {
    /**
     * Runs with DialogButtons as receiver, so PositiveButton and NegativeButton are called on it.
     * Labels resolve through stringResource during composition, so they follow the current
     * configuration.
     */
    val stringResourcesContent: @Composable DialogButtons.() -> Unit = {
        PositiveButton(stringResource(StringIds.positiveButtonLabel))
        NegativeButton(stringResource(StringIds.negativeButtonLabel))
    }

    /**
     * Baseline variant with no border and fillScreen and horizontalScroll on; the next lambda
     * differs only by border = true.
     */
    val dialogDefaultContent: @Composable () -> Unit = {
        Form(
            null,
            border = false,
            settingsStore = SettingsStore(
                EnumSettingItems(null, emptyMap()),
                fillScreen = true,
                horizontalScroll = true
            ),
            false,
            {},
            {},
            {}
        )
    }

    val dialogBorderContent: @Composable () -> Unit = {
        Form(
            null,
            border = true,
            settingsStore = SettingsStore(
                EnumSettingItems(null, emptyMap()),
                fillScreen = true,
                horizontalScroll = true
            ),
            false,
            {},
            {},
            {}
        )
    }

    /**
     * Same settings as the default variant, plus dialogFillMaxWidth = true.
     */
    val dialogStyleDContent: @Composable () -> Unit = {
        Form(
            null,
            border = false,
            settingsStore = SettingsStore(
                EnumSettingItems(null, emptyMap()),
                fillScreen = true,
                horizontalScroll = true,
                dialogFillMaxWidth = true
            ),
            false,
            {},
            {},
            {}
        )
    }

    /**
     * Gives SettingsStore only the items, so fillScreen, horizontalScroll and the other options
     * take their defaults; dialogStyleFContent differs only by border = true.
     */
    val dialogStyleEContent: @Composable () -> Unit = {
        Form(
            null,
            border = false,
            settingsStore = SettingsStore(
                EnumSettingItems(null, emptyMap())
            ),
            false,
            {},
            {},
            {}
        )
    }

    val dialogStyleFContent: @Composable () -> Unit = {
        Form(
            null,
            border = true,
            settingsStore = SettingsStore(
                EnumSettingItems(null, emptyMap())
            ),
            false,
            {},
            {},
            {}
        )
    }

    /**
     * Leaves SettingsStore at its defaults except showBottomSheetHintText = true, and draws no
     * border.
     */
    val dialogBottomSheetContent: @Composable () -> Unit = {
        Form(
            null,
            border = false,
            settingsStore = SettingsStore(
                EnumSettingItems(null, emptyMap()),
                showBottomSheetHintText = true
            ),
            false,
            {},
            {},
            {}
        )
    }
}
