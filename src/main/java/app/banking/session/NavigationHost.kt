package app.banking.session

import androidx.activity.ComponentActivity
import androidx.navigation.NavController

interface NavigationHost {
    /**
     * Exposes the activity and NavController, and adds or removes ScreenNode listeners.
     */
    fun addListener(listener: ScreenNode)

    val activity: ComponentActivity

    val navController: NavController?

    fun removeListener(listener: ScreenNode)
}
