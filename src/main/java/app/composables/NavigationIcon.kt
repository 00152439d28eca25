package app.composables

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.Close
import androidx.compose.ui.graphics.vector.ImageVector
import app.strings.StringIds3
import app.strings.StringLookup

sealed class NavigationIcon {
    /**
     * Subclasses look up contentDescription once, when each icon object is constructed, not on
     * every recomposition.
     */
    abstract class IconBase(
        val icon: ImageVector,
        val titleRes: Int?,
        val onClick: () -> Unit,
        val contentDescription: String
    ) : NavigationIcon()

    /**
     * Lets callers state explicitly that no navigation icon is shown.
     */
    data object NoIcon : NavigationIcon()
    class BackIcon(
        onClick: () -> Unit
    ) : IconBase(
        icon = Icons.AutoMirrored.Filled.ArrowBack,
        titleRes = StringIds3.back,
        onClick = onClick,
        contentDescription = StringLookup.get(4513)
    )

    class CloseIcon(
        onClick: () -> Unit
    ) : IconBase(
        icon = Icons.Filled.Close,
        titleRes = StringIds3.close,
        onClick = onClick,
        contentDescription = StringLookup.get(4536)
    )

    /** Other names the callers use for the icons above. */
    companion object {
        /** The bars' default: no navigation icon, the same as [NoIcon]. */
        val Empty: NavigationIcon get() = NoIcon

        val None: NavigationIcon get() = NoIcon

        fun Back(onClick: () -> Unit): NavigationIcon = BackIcon(onClick)

        fun Close(onClick: () -> Unit): NavigationIcon = CloseIcon(onClick)

        /** The app bar's usual icon, the back arrow: the same as [Back]. */
        fun AppBarIcon(onClick: () -> Unit): NavigationIcon = BackIcon(onClick)
    }
}
