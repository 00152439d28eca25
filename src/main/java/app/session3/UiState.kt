package app.session3

import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import app.dialog6.FocusActiveState

data class UiState(
    val session: FocusActiveState,
    @ColorRes val count: Int,
    @DrawableRes val width: Int,
    @StringRes val limit: Int,
    val height: Int,
    @ColorRes val progress: Int,
) {
    /** [session]: the focus state of the dialog this state shows, as the account screen reads it. */
    val focusState: FocusActiveState get() = session
}
