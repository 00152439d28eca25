package app.banking.session

import androidx.activity.OnBackPressedCallback

/**
 * A screen that decides how it is left when a back press callback is registered for it.
 */
interface ExitHandler {
    fun addBackCallback(callback: OnBackPressedCallback)
}
