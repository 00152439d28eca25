package app.loader

import android.content.Context
import app.settings.SettingsLoader

/**
 * The app's URL settings, loaded from its preferences on the first call: the same
 * [SettingsLoader] that [SettingsLoader.load] gives.
 */
fun loadSettings(context: Context): SettingsLoader = SettingsLoader.load(context)
