package defaults

import androidx.compose.ui.window.DialogProperties

/** Default settings of the responsive dialogs. */
object DialogDefaults {
    /** The window properties a responsive dialog opens with: the platform defaults. */
    fun style(): DialogProperties = DialogProperties()
}
