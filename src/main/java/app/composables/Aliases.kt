package app.composables

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import app.ui.util.Throttler
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf

/** [NavigationIcon.BackIcon], under the name that its importers use. */
typealias BackIcon = NavigationIcon.BackIcon

/** [ActionSpec.DefaultOption], under the name that its importers use. */
typealias DefaultOption = ActionSpec.DefaultOption

/** [app.list3.showTopAppBar], for callers that import it from this package. */
@Composable
fun AppTopBar(
    modifier: Modifier = Modifier,
    navigationIcon: NavigationIcon = NavigationIcon.Empty,
    actions: ImmutableList<ActionSpec>? = persistentListOf(),
    throttleMillis: Int = Throttler.DEFAULTS.intervalMillis,
    title: String? = null,
    subtitle: String? = null,
    semanticTitle: String? = null,
    semanticSubtitle: String? = null,
    color: Color? = null,
) = app.list3.showTopAppBar(modifier = modifier, navigationIcon = navigationIcon, actions = actions, throttleMillis = throttleMillis, title = title, subtitle = subtitle, semanticTitle = semanticTitle, semanticSubtitle = semanticSubtitle, color = color)
