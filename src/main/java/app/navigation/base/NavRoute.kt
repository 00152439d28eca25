package app.navigation.base

import android.net.Uri
import androidx.navigation.NamedNavArgument
import androidx.navigation.NavType
import androidx.navigation.navArgument
import app.strings.StringLookup
import kotlin.reflect.KClass
import kotlin.reflect.full.createType
import kotlinx.serialization.json.Json
import kotlinx.serialization.serializer

abstract class NavRoute(
    val routeName: String,
    private val suffix: String,
) {
    companion object {}
    /**
     * Reading route before buildRoute has run throws UninitializedPropertyAccessException.
     */
    lateinit var route: String
    var navType: NavTransition? = null

    /**
     * The route pattern that [buildRoute] stored, read at the time of the call.
     */
    fun resolve(): String = route
    /**
     * Computed once, on first access.
     */
    val fullRoute: String by lazy { routeName + StringLookup.get(27382) + suffix }

    /** This route itself, as the flows read a route object's instance. */
    open val instance: NavRoute get() = this

    /**
     * The test tag of the route's screen: [fullRoute].
     */
    fun tag(): String = fullRoute

    /**
     * The same as [tag], read as a property.
     */
    val tag: String get() = fullRoute

    /**
     * The same as [tag], under the name some graphs use.
     */
    fun toUrlRoute(): String = fullRoute

    fun buildRoute(
        parameterClass: KClass<out Any>?,
        vararg additionalArgs: String
    ): String {
        val sb = StringBuilder(routeName + StringLookup.get(32119) + suffix + StringLookup.get(32120))
        val argumentEnd = StringLookup.get(32121)
        val argumentSeparator = StringLookup.get(32122)

        parameterClass?.let {
            sb.append(it.simpleName + argumentSeparator + it.simpleName + argumentEnd)
        }
        additionalArgs.forEach {
            sb.append(it + argumentSeparator + it + argumentEnd)
        }

        // The result is also kept in route after dropping the last character.
        route = sb.dropLast(1).toString()
        return route
    }

    fun buildArguments(
        parameterClass: KClass<out Any>?,
        vararg additionalNamedArgs: NamedNavArgument
    ): List<NamedNavArgument> {
        val arguments = mutableListOf<NamedNavArgument>()

        // The parameter class adds one nullable string argument named after its simple name, which
        // is the name routeWithArgs uses for the JSON value.
        parameterClass?.let {
            arguments.add(
                navArgument(
                    name = it.simpleName ?: StringLookup.get(32125),
                    builder = {
                        type = NavType.StringType
                        nullable = true
                        defaultValue = null
                    },
                ),
            )
        }

        arguments.addAll(additionalNamedArgs)
        return arguments
    }

    /**
     * [buildRoute] under the name the dialog and fragment graphs use.
     */
    fun routeFor(parameterClass: KClass<out Any>?, vararg additionalArgs: String): String =
        buildRoute(parameterClass, *additionalArgs)

    /**
     * [buildArguments] under the name the dialog and fragment graphs use.
     */
    fun argumentsFor(
        parameterClass: KClass<out Any>?,
        vararg additionalNamedArgs: NamedNavArgument
    ): List<NamedNavArgument> = buildArguments(parameterClass, *additionalNamedArgs)

    /**
     * [buildArguments] under another name.
     */
    fun argumentsOf(
        parameterClass: KClass<out Any>?,
        vararg additionalNamedArgs: NamedNavArgument
    ): List<NamedNavArgument> = buildArguments(parameterClass, *additionalNamedArgs)

    /** [buildRoute] under the name the detail graph uses. */
    fun createRoute(parameterClass: KClass<out Any>?, vararg additionalArgs: String): String =
        buildRoute(parameterClass, *additionalArgs)

    /** [buildArguments] under the name the detail graph uses. */
    fun createArguments(
        parameterClass: KClass<out Any>?,
        vararg additionalNamedArgs: NamedNavArgument
    ): List<NamedNavArgument> = buildArguments(parameterClass, *additionalNamedArgs)

    /**
     * Sets the transition this route is shown with; null clears it.
     */
    fun applyTransition(transition: NavTransition?) {
        navType = transition
    }

    /** The same as [applyTransition], under the name the graphs call. */
    fun registerTransition(transition: NavTransition?) = applyTransition(transition)

    /**
     * Builds the route for the given argument object, which is passed as URI-encoded JSON.
     */
    fun routeWithArgs(objectType: NavArgumentBase? = null): String {
        val separator = StringLookup.get(32126)
        return objectType?.let { parameter ->
            val prefix = routeName + separator + suffix + StringLookup.get(32127)
            // The serializer is taken from the runtime class so the concrete subtype's fields are
            // encoded; Uri.encode keeps JSON characters from breaking the route.
            val json = Uri.encode(Json.encodeToString(serializer(parameter::class.createType()), parameter))
            (prefix + parameter::class.simpleName + StringLookup.get(32128) + json + StringLookup.get(32129)).dropLast(1)
        } ?: (routeName + separator + suffix)
    }
}
