package app.resources

import android.content.Context
import androidx.annotation.StringRes
import java.net.URI

/**
 * The URI that the string resource [format] gives once filled with [args].
 */
fun Context.getUri(@StringRes format: Int, vararg args: Any): URI = URI.create(getString(format, *args))

/**
 * Each key of [entries] with the text of its string resource.
 */
fun <K> Context.resolveStringMap(vararg entries: Pair<K, Int>): Map<K, String> =
    entries.associate { (key, resId) -> key to getString(resId) }
