package app.sheet

import androidx.compose.runtime.MutableState

/** The current value of a sheet's flag, as the sheet content reads it. */
internal fun getSecondaryFlag(flag: MutableState<Boolean>): Boolean = flag.value

/** Sets a sheet's flag to [value]; the sheet's actions use it to show or hide the error. */
internal fun setSecondaryFlag(flag: MutableState<Boolean>, value: Boolean) {
    flag.value = value
}

/** Shows or hides the sheet by setting its visible flag to [value]. */
internal fun setVisibleFlag(flag: MutableState<Boolean>, value: Boolean) {
    flag.value = value
}
