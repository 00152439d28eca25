package app.navigation13

import android.app.Activity
import android.view.ContextThemeWrapper
import android.view.LayoutInflater

object InflaterUtils {

    fun LayoutInflater.inflateWithTheme(
        activity: Activity?,
        themeId: Int,
    ): LayoutInflater = activity?.let {
        cloneInContext(
            ContextThemeWrapper(it, themeId)
        )
    } ?: this

    /** [inflateWithTheme] with the inflater as first argument. */
    @JvmName("inflateWithThemeOf")
    fun inflateWithTheme(inflater: LayoutInflater, activity: Activity?, themeId: Int): LayoutInflater =
        inflater.inflateWithTheme(activity, themeId)
}

/** [InflaterUtils.inflateWithTheme] imported on its own. */
fun LayoutInflater.inflateWithTheme(activity: Activity?, themeId: Int): LayoutInflater =
    InflaterUtils.inflateWithTheme(this, activity, themeId)

/** [InflaterUtils.inflateWithTheme] imported on its own, with the inflater as first argument. */
@JvmName("inflateWithThemeOf")
fun inflateWithTheme(inflater: LayoutInflater, activity: Activity?, themeId: Int): LayoutInflater =
    InflaterUtils.inflateWithTheme(inflater, activity, themeId)
