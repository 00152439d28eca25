package app.navigation.utils

import androidx.navigation.NavController
import app.banking.session.ScreenNode
import app.navigation.base.NavArgumentBase
import app.navigation.base.NavRoute
import app.navigation13.navigateTo as navigateToOf

/** [app.navigation13.navigateTo] under the package name some navigators import it from. */
fun NavController.navigateTo(screenNode: ScreenNode, route: NavRoute, args: NavArgumentBase? = null) =
    navigateToOf(screenNode, route, args)
