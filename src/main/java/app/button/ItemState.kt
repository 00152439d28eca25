package app.button

import app.result.Result2

enum class ItemState {
    ENABLED,
    DISABLED,
    LOADING;


    companion object {
        /**
         * Success wins over enabled and always yields LOADING; enabled matters only otherwise.
         */
        fun toState(result: Result2, enabled: Boolean = true): ItemState = if (result is Result2.Success) {
                LOADING
            } else if (enabled) {
                ENABLED
            } else {
                DISABLED
            }
    }
}
