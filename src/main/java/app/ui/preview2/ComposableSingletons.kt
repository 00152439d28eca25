/*
 * Keeps composable lambdas as fields of one object, so each is created once and the same instance
 * is reused. The check icon serves as the switch thumb content, and four previews draw drawSwitch
 * in every checked and enabled combination.
 */
package app.ui.preview2

import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Check
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.ui.theme.sizeDp4

internal object ComposableSingletons {
    /**
     * A null description marks the icon as decorative, so accessibility services skip it.
     */
    val checkIcon: @Composable (() -> Unit) = {
        Icon(
            imageVector = Icons.Filled.Check,
            contentDescription = null,
            modifier = Modifier.padding((sizeDp4))
        )
    }

    val switchOnPreview: @Composable (() -> Unit) = {
        drawSwitch(checked = true, onCheckedChange = {})
    }

    val switchOnDisabledPreview: @Composable (() -> Unit) = {
        drawSwitch(checked = true, onCheckedChange = {}, enabled = false)
    }

    val switchOffPreview: @Composable (() -> Unit) = {
        drawSwitch(checked = false, onCheckedChange = {})
    }

    val switchOffDisabledPreview: @Composable (() -> Unit) = {
        drawSwitch(checked = false, onCheckedChange = {}, enabled = false)
    }
}
