package app.filter

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.action.PlaceholderImage
import app.action.AssetImage as ResourceImage
import app.strings.StringDecoder

/**
 * Primary and secondary share one signature. Primary hands the path to a placeholder, and
 * secondary adds a decoded string first.
 */
object ActionComposables {
    object PrimaryLambda {
        val PrimaryContent: @Composable (modifier: Modifier, String?) -> Unit = {
            modifier: Modifier, path: String? ->  PlaceholderImage(path, modifier)
        }
    }
    object SecondaryLambda {
        val SecondaryContent: @Composable (modifier: Modifier, String?) -> Unit = {
            modifier: Modifier, path: String? -> ResourceImage(StringDecoder.decode(19268), path, modifier)
        }
    }
}
