/*
 * Registers composable destinations through addComposable under several names. composable and
 * composableScreen default the transition to SlideHorizontal, and a null passed in is forwarded as
 * null.
 */
package app.navigation13

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavGraphBuilder
import app.backpress.ContentTransitions
import app.navigation.base.NavRoute
import kotlin.reflect.KClass

/*
 * [addComposable] under the names the graphs call it by.
 */

fun NavGraphBuilder.composable(
    route: NavRoute,
    argument: KClass<*>? = null,
    transition: ContentTransitions? = ContentTransitions.SlideHorizontal,
    content: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit,
) = addComposable(route, argument, transitions = transition, content = content)

/**
 * Unlike composable, this takes no argument class, so addComposable's own default for it applies.
 */
fun NavGraphBuilder.composableScreen(
    route: NavRoute,
    transition: ContentTransitions? = ContentTransitions.SlideHorizontal,
    content: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit,
) = addComposable(route, transitions = transition, content = content)

/**
 * Only route and content reach addComposable here, so its own transition default applies, not
 * SlideHorizontal. The same holds for the two names below.
 */
fun NavGraphBuilder.composeNavGraph(
    route: NavRoute,
    content: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit,
) = addComposable(route, content = content)

fun NavGraphBuilder.addComposeNavGraph(
    route: NavRoute,
    content: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit,
) = addComposable(route, content = content)

fun NavGraphBuilder.add(
    route: NavRoute,
    content: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit,
) = addComposable(route, content = content)
