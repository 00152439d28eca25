package app.account.ui

import androidx.compose.runtime.MutableState

/** Shows ([visible] true) or hides the dialog whose visibility this state holds. */
internal fun MutableState<Boolean>.setVisible(visible: Boolean) {
    value = visible
}
