/*
 * Extension functions on Context that start external activities, measure the screen in pixels, and
 * resolve string resources into URIs or keyed maps. The intent helpers take their actions,
 * categories, extras and URI prefixes from StringLookup by numeric id. They catch
 * ActivityNotFoundException and log it, so the caller never sees that exception.
 */
package app.flow5

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.res.Resources
import android.net.Uri
import android.os.Build
import android.util.DisplayMetrics
import android.util.Size
import android.view.WindowManager
import androidx.annotation.StringRes
import app.logging.AppLog
import app.strings.StringLookup
import java.net.URI

/** The string resource [resId] formatted with [args]. */
public fun Context.formatString(@StringRes resId: Int, vararg args: Any?): String = getString(resId, *args)

/**
 * The given uri is appended to a looked-up prefix before parsing, so callers pass only the part
 * after that prefix.
 */
public fun Context.openUrl(uri: String) {
    Intent(StringLookup.get(21942)).apply {
        data = Uri.parse(StringLookup.get(21943) + uri)
    }.also {
        try {
            startActivity(it)
        } catch (exc: ActivityNotFoundException) {
            AppLog.rootTree.error(exc, StringLookup.get(21944))
        }
    }
}

public val Context.screenSize: Size
    get() {
        // From API level R the bounds of the current window metrics are used; older versions read
        // the real metrics of the default display. If that display is null, they fall back to the
        // system resources' metrics.
        val size = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            val metrics = getSystemService(WindowManager::class.java)!!
                .currentWindowMetrics

            Size(metrics.bounds.width(), metrics.bounds.height())
        } else {
            val display = getSystemService(WindowManager::class.java)!!
                .defaultDisplay
            val metrics = if (display != null) {
                DisplayMetrics().also(display::getRealMetrics)
            } else {
                Resources.getSystem().displayMetrics
            }

            Size(metrics.widthPixels, metrics.heightPixels)
        }

        return size
    }

/** The size of the screen in pixels, as [screenSize] measures it. */
@JvmName("screenSizeOf")
public fun Context.getScreenSize(): Size = screenSize

/**
 * The URI constructor throws URISyntaxException if the formatted string is not a valid URI.
 */
public fun Context.getUri(@StringRes id: Int, vararg formatArgs: Any): URI {
    return URI(getString(id, *formatArgs))
}

public fun Context.sendEmailChooser(address: String, title: String) {
    // The address becomes the scheme-specific part and no fragment is set.
    val uri = Uri.fromParts(StringLookup.get(21953), address, null)
    val intent = Intent(StringLookup.get(21952), uri)

    try {
        startActivity(Intent.createChooser(intent, title))
    } catch (exc: ActivityNotFoundException) {
        AppLog.rootTree.error(exc, StringLookup.get(21954))
    }
}

public fun Context.sendEmail(address: String, text: String) {
    val intent = Intent(StringLookup.get(21958)).apply {
        addCategory(StringLookup.get(21959))
        putExtra(StringLookup.get(21960), text)
        data = Uri.parse(StringLookup.get(21961) + address)
    }

    try {
        intent.resolveActivity(packageManager)
        startActivity(intent)
    } catch (exc: ActivityNotFoundException) {
        AppLog.rootTree.error(exc, StringLookup.get(21962))
    }
}

/**
 * Empty strings are dropped before toMap, and a later duplicate key overwrites an earlier one. For
 * (a to "x"), (b to ""), (a to "y") the result is {a="y"}, and b is left out.
 */
public inline fun Context.resolveStringMap(
    vararg args: Pair<Any, Int>
): Map<Any, String> {
    return args.map { (key, id) ->
        key to getString(id)
    }.filterNot { (_, text) -> text.isEmpty() }
        .toMap()
}
