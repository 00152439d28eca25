package app.ui.util

import androidx.compose.foundation.clickable
import androidx.compose.ui.Modifier

/** Compose's clickable with its default ripple and settings, unlike the ripple-less [clickable] of this package. */
fun Modifier.clickableWithDefaults(onClick: () -> Unit): Modifier = clickable(onClick = onClick)
