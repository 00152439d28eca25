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
     * Labels come from string resources, so they follow the current locale.
     */
    val stringResourcesContent: @Composable DialogButtons.() -> Unit = {
        PositiveButton(stringResource(StringIds.positiveButtonLabel))
        NegativeButton(stringResource(StringIds.negativeButtonLabel))
    }

    /**
     * Baseline variant with isEnabled false and with enabled and expanded on. The trailing
     * false and the three empty lambdas leave every callback a no-op.
     */
    val dialogDefaultContent: @Composable () -> Unit = {
        FormBody(
            null,
            isEnabled = false,
            settings = SettingsStore(
                EnumSettingItems(null, emptyMap()),
                enabled = true,
                expanded = true
            ),
            false,
            {},
            {},
            {}
        )
    }

    /**
     * Differs from dialogDefaultContent only in isEnabled = true.
     */
    val dialogBorderContent: @Composable () -> Unit = {
        FormBody(
            null,
            isEnabled = true,
            settings = SettingsStore(
                EnumSettingItems(null, emptyMap()),
                enabled = true,
                expanded = true
            ),
            false,
            {},
            {},
            {}
        )
    }

    /**
     * Only variant that sets flagOn. Otherwise it matches dialogDefaultContent.
     */
    val dialogStyleDContent: @Composable () -> Unit = {
        FormBody(
            null,
            isEnabled = false,
            settings = SettingsStore(
                EnumSettingItems(null, emptyMap()),
                enabled = true,
                expanded = true,
                flagOn = true
            ),
            false,
            {},
            {},
            {}
        )
    }

    /**
     * Same as dialogDefaultContent, except enabled and expanded stay at SettingsStore's
     * defaults (enabled true, expanded false) instead of being set to true.
     */
    val dialogStyleEContent: @Composable () -> Unit = {
        FormBody(
            null,
            isEnabled = false,
            settings = SettingsStore(
                EnumSettingItems(null, emptyMap())
            ),
            false,
            {},
            {},
            {}
        )
    }

    /**
     * isEnabled counterpart of dialogStyleEContent.
     */
    val dialogStyleFContent: @Composable () -> Unit = {
        FormBody(
            null,
            isEnabled = true,
            settings = SettingsStore(
                EnumSettingItems(null, emptyMap())
            ),
            false,
            {},
            {},
            {}
        )
    }

    /**
     * Only turns on initialVisible and leaves enabled and expanded at their
     * defaults.
     */
    val dialogBottomSheetContent: @Composable () -> Unit = {
        FormBody(
            null,
            isEnabled = false,
            settings = SettingsStore(
                EnumSettingItems(null, emptyMap()),
                initialVisible = true
            ),
            false,
            {},
            {},
            {}
        )
    }
}
