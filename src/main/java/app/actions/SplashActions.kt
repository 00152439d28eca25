package app.actions

import androidx.lifecycle.ViewModel

/**
 * What the two buttons of the splash screen do. It is the view model that the splash route asks
 * its navigator's factory for.
 */
abstract class SplashActions : ViewModel() {
    abstract fun onPrimaryClick()

    abstract fun onSecondaryClick()
}
