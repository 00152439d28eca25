package app.session3

import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import app.R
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

    /** [limit]: the title of the state (ResourceMapper.titleResFor), as the account screen's dialog reads it. */
    @get:StringRes
    val titleRes: Int get() = limit

    /*
     * The dialog's other texts: no field of this state carries them (the view model fills the
     * others with the status's icon, tint, background and height), so each is the string
     * resource named after it.
     */

    @get:StringRes
    val errorRes: Int get() = R.string.errorRes

    @get:StringRes
    val messageRes: Int get() = R.string.messageRes

    @get:StringRes
    val confirmRes: Int get() = R.string.confirmRes

    @get:StringRes
    val cancelRes: Int get() = R.string.cancelRes
}
