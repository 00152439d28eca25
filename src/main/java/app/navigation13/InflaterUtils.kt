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
}
