/*
 * Builds a dialog destination for a route and stamps it with the Java class name of the given
 * class, which DialogNavigator later instantiates.
 */
package app.navigation.base

import androidx.navigation.NavDestinationBuilder
import kotlin.reflect.KClass

class DialogDestinationBuilder(
    navigator: DialogNavigator,
    route: String,
    private var destinationClass: KClass<*>,
) : NavDestinationBuilder<DialogNavigator.Destination>(navigator, route) {
    override fun build(): DialogNavigator.Destination = super.build().apply { setClassName(destinationClass.java.name) }
}
