/*
 * Runs composable content with LocalRippleTheme bound to DefaultRippleTheme.INSTANCE, so ripple
 * lookups inside see that theme; NoRippleContainer just forwards to NoRippleContent.
 */
package app.ui.theme

import androidx.compose.material.ripple.LocalRippleTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider

/**
 * Lets the LocalRippleTheme usage, deprecated at error level, compile.
 */
@Suppress("DEPRECATION_ERROR")
@Composable
fun NoRippleContent(
  content: @Composable () -> Unit
) {
  CompositionLocalProvider(
    LocalRippleTheme provides DefaultRippleTheme.INSTANCE
  ) {
    content()
  }
}

/** The name callers use for [NoRippleContent]. */
@Composable
fun NoRippleContainer(
  content: @Composable () -> Unit
) = NoRippleContent(content)
