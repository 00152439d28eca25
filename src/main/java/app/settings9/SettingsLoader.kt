package app.settings9

import android.content.res.Resources
import app.strings.ArrayResIds
import app.strings.BoolResIds
import auth.AccountLists
import auth.AuthMethod

/**
 * Loads account lists and the enabled flag from the application's
 * Android string-array and boolean resources.
 *
 * String array entries are parsed with [AuthMethod.valueOf], so an entry that
 * does not match a known [AuthMethod] name throws [IllegalArgumentException].
 */
object SettingsLoader {
    /** This object, for callers that ask for the instance. */
    val instance: SettingsLoader get() = this

    /**
     * valueOf matches names exactly, including case, so one unknown entry throws and aborts the
     * whole load. An empty array gives an empty list.
     */
    private fun parseEnums(ss: Array<String>): List<AuthMethod> = ss.map { AuthMethod.valueOf(it) }

    /** Reads all account lists and the enabled flag from [resources] and returns an [AccountLists]. */
    fun load(resources: Resources): AccountLists =
        AccountLists(
            personalAll      = parseEnums(resources.getStringArray(ArrayResIds.PERSONAL_ALL)),
            businessAll      = parseEnums(resources.getStringArray(ArrayResIds.BUSINESS_ALL)),
            juniorAll        = parseEnums(resources.getStringArray(ArrayResIds.JUNIOR_ALL)),
            personalOnly     = parseEnums(resources.getStringArray(ArrayResIds.PERSONAL_ONLY)),
            businessOnly     = parseEnums(resources.getStringArray(ArrayResIds.BUSINESS_ONLY)),
            juniorOnly       = parseEnums(resources.getStringArray(ArrayResIds.JUNIOR_ONLY)),
            enabled          = resources.getBoolean(BoolResIds.ENABLED)
        )
}
