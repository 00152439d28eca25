/*
 * Models a lookup outcome as one of four states, where Found and Failed each carry a
 * SettingsItem.SelectItem.
 */
package app.ui4

import app.alert.SettingsItem

sealed class Result2 {

    /**
     * True for Loading and Found; false for Empty and Failed.
     */
    val isBusy
        get() = when (this) {
            is Loading -> true
            is Found -> true
            else -> false
        }

    data object Empty : Result2()

    data class Found(val value: SettingsItem.SelectItem) : Result2()

    data object Loading : Result2()

    data class Failed(val value: SettingsItem.SelectItem) : Result2()

}
