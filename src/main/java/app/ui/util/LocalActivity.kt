/*
 * Gives composables the hosting ComponentActivity, null where none is provided, under two property
 * names backed by one object.
 */
package app.ui.util

import androidx.activity.ComponentActivity
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.staticCompositionLocalOf

/**
 * Static, so providing a new value recomposes all provided content.
 */
val localActivity: ProvidableCompositionLocal<ComponentActivity?> =
    staticCompositionLocalOf { null }

/** The name callers read [localActivity] under. */
@get:JvmName("getLocalActivityAlias")
val LocalActivity: ProvidableCompositionLocal<ComponentActivity?>
    get() = localActivity
