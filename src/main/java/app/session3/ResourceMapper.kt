/*
 * Maps a ConnectionState to the icon, title, tint and background resource ids, all taken from
 * StringIds2. Each of the four methods tests the same cases in the same order: Offline by
 * equality, then Active split on its active flag, then Stopped. Every other state falls back to
 * the idle resource. The methods share no state, so they can be called in any order.
 */
package app.session3

import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import app.challenge.ConnectionState
import app.strings.StringIds2

class ResourceMapper {
    @DrawableRes
    fun iconResFor(state: ConnectionState): Int {
        return when {
            state == ConnectionState.Offline -> StringIds2.OFFLINE_ICON
            // An Active state whose active flag is false gets the same idle resource as the
            // fallback branch.
            state is ConnectionState.Active -> if (state.active) StringIds2.ACTIVE_ICON else StringIds2.IDLE_ICON
            state is ConnectionState.Stopped -> StringIds2.STOPPED_ICON
            else -> StringIds2.IDLE_ICON
        }
    }

    @StringRes
    fun titleResFor(state: ConnectionState): Int {
        return when {
            state == ConnectionState.Offline -> StringIds2.OFFLINE_TITLE
            state is ConnectionState.Active -> if (state.active) StringIds2.ACTIVE_TITLE else StringIds2.IDLE_TITLE
            state is ConnectionState.Stopped -> StringIds2.STOPPED_TITLE
            else -> StringIds2.IDLE_TITLE
        }
    }

    @ColorRes
    fun tintResFor(state: ConnectionState): Int {
        return when {
            state == ConnectionState.Offline -> StringIds2.OFFLINE_TINT
            state is ConnectionState.Active -> if (state.active) StringIds2.ACTIVE_TINT else StringIds2.IDLE_TINT
            state is ConnectionState.Stopped -> StringIds2.STOPPED_TINT
            else -> StringIds2.IDLE_TINT
        }
    }

    @ColorRes
    fun backgroundResFor(state: ConnectionState): Int {
        // For example, Stopped gives STOPPED_BACKGROUND, and Active(active = true) gives
        // ACTIVE_BACKGROUND.
        return when {
            state == ConnectionState.Offline -> StringIds2.OFFLINE_BACKGROUND
            state is ConnectionState.Active -> if (state.active) StringIds2.ACTIVE_BACKGROUND else StringIds2.IDLE_BACKGROUND
            state is ConnectionState.Stopped -> StringIds2.STOPPED_BACKGROUND
            else -> StringIds2.IDLE_BACKGROUND
        }
    }
}
