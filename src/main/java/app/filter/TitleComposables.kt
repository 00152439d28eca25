package app.filter

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.action.PlaceholderImage
import app.action.AssetImage as ResourceImage
import app.strings.StringDecoder

/**
 * Both lambdas share one (Modifier, String?) signature, so either fits the same slot. Only the
 * button variant passes a decoded string before the path.
 */
object TitleComposables {
    object TitleLambda {
        val TitleContent: @Composable (modifier: Modifier, String?) -> Unit = {
            modifier: Modifier, path: String? ->  PlaceholderImage(path, modifier)
        }
    }
    object ButtonLambda {
        val ButtonContent: @Composable (modifier: Modifier, String?) -> Unit = {
            modifier: Modifier, path: String? -> ResourceImage(StringDecoder.decode(43427), path, modifier)
        }
    }
}
