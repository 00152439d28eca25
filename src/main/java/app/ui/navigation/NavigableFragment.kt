package app.ui.navigation

import androidx.activity.OnBackPressedDispatcher
import androidx.navigation.NavController

/**
 * A fragment that the navigation binds to its destination: it is handed the destination's
 * NavController and the back press dispatcher of its navigation scope (BackPressHandler).
 */
interface NavigableFragment {
    /** Controller of the fragment's navigation scope; null until bound. */
    var navController: NavController?

    /** Dispatcher the fragment's back callbacks are added to; null until bound. */
    var onBackPressedDispatcher: OnBackPressedDispatcher?
}
