package app.button

import app.result.Result2

enum class ItemState {
    ENABLED,
    DISABLED,
    LOADING;


    companion object ItemStateFactory {
        /**
         * Success wins over enabled and always yields LOADING; enabled matters only otherwise.
         */
        fun toState(result: Result2?, enabled: Boolean = true): ItemState = if (result is Result2.Success) {
                LOADING
            } else if (enabled) {
                ENABLED
            } else {
                DISABLED
            }

        /** This factory, as the callers that map through `ItemState.stateMapper` reach it. */
        val stateMapper: ItemStateFactory get() = this

        // The callers reach toState under the names below.
        fun from(result: Result2?, enabled: Boolean = true): ItemState = toState(result, enabled)

        fun fromResult(result: Result2?, enabled: Boolean = true): ItemState = toState(result, enabled)

        fun create(result: Result2?, enabled: Boolean = true): ItemState = toState(result, enabled)

        fun Create(result: Result2?, enabled: Boolean = true): ItemState = toState(result, enabled)

        fun of(result: Result2?, enabled: Boolean = true): ItemState = toState(result, enabled)

        fun getState(result: Result2?, enabled: Boolean = true): ItemState = toState(result, enabled)

        fun map(result: Result2?, enabled: Boolean = true): ItemState = toState(result, enabled)

        fun stateMapper(result: Result2?, enabled: Boolean = true): ItemState = toState(result, enabled)

        fun mapState(result: Result2, isEnabled: Boolean = true): ItemState = toState(result, isEnabled)

        /** [toState] as the order screens name it, with the file flag as the enabled flag. */
        fun toItemState(isResultSuccess: Result2?, isFileExists: Boolean = true): ItemState = toState(isResultSuccess, isFileExists)
    }
}
