package app.host

/**
 * An activity that runs an action once it has handled the current back press.
 */
interface BackCallbackHost {
    /** Runs [action] after the activity has handled the back action. */
    fun doOnBack(action: () -> Unit)
}
