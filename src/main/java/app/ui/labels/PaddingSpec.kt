package app.ui.labels

import androidx.compose.foundation.layout.PaddingValues

/**
 * Паддинги строки заголовка.
 */
data class PaddingSpec(
    val paddingValues: PaddingValues
)
