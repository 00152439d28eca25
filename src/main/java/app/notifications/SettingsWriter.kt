package app.notifications

import app.api2.ApiRequestFlows
import app.model10.PushSettings2

class SettingsWriter(
    private val store: ApiRequestFlows = ApiRequestFlows(),
) {
    /**
     * Returns the putData flow unchanged.
     */
    fun saveFlag(enabled: Boolean) = store.putData(PushSettings2(enabled))

    /** The same as [saveFlag], under the name the status repository calls. */
    fun load(enabled: Boolean) = saveFlag(enabled)
}
