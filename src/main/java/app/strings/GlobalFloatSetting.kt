package app.strings

import android.provider.Settings

internal class GlobalFloatSetting(private val host: AnimatedRecyclerView) : () -> Float {

    /**
     * Reads a global system float, and falls back to 1 when the setting is not defined.
     */
    override fun invoke(): Float =
        Settings.Global.getFloat(host.context.contentResolver, StringLookup.lookup(48811), 1f)
}
