/*
 * A screen node that keeps its navigation anchored at StartRoute, creates a SearchViewModel with
 * itself as the URI opener, and opens each URI in a nested file-chooser child. attach and onStop
 * both navigate to StartRoute, clearing the back stack down to the graph root. onStart closes
 * children and pops back to StartRoute, and falls back to that fresh navigation only when the pop
 * fails and StartRoute is not already current. When a file-chooser child is dismissed, the screen
 * requests a rating prompt with the article-closed tracker.
 */
package app.consent2

import android.app.Activity
import androidx.lifecycle.ViewModel
import app.analytics3.ImpactFeedTracker
import app.banking.session.LifecycleListener
import app.banking.session.NavigationHost
import app.banking.session.NestedNavigator
import app.banking.session.ScreenNode
import app.filepicker.DialogConfig
import app.filepicker.FileChooserDelegate
import app.nav.graph3.DestinationGraph.Route.StartRoute
import app.navigation13.isCurrentRoute
import app.navigation13.navigateWithOptions
import app.navigation13.popBackStackTo
import app.publications.SearchViewModel
import app.rating.RatingPrompter
import app.strings.LayoutIds3
import app.strings.StringLookup
import app.toolbar.ToolbarConfig
import java.net.URI

class PermissionScreen(
    private val activity: Activity,
    private val helperFactory: RatingPrompter = RatingPrompter.create(activity)
) : ScreenNode(), LifecycleListener, SearchViewModel.UriOpener {

    private fun navigateUp() {
        closeChildren()
        // The method returns early if popping to StartRoute succeeds or if StartRoute is already
        // the current route. With no nav controller, both checks fail, and onStop then does
        // nothing either.
        getNavControllerOrNull()?.let { if (it.popBackStackTo(StartRoute, false)) return }
        if (getNavControllerOrNull()?.isCurrentRoute(StartRoute) == true) return
        onStop()
    }

    override fun onStart() = navigateUp()

    override fun onStop() {
        getNavControllerOrNull()?.let { navController ->
            navController.navigateWithOptions(this, StartRoute, null) {
                // popUpTo the graph id with inclusive false removes everything above the graph
                // root, so StartRoute sits directly on it.
                popUpTo(navController.graph.id) { inclusive = false }
            }
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T = createModel(modelClass) as T

    @Suppress("UNCHECKED_CAST")
    private fun createModel(modelClass: Class<*>): ViewModel = when {
        // Only SearchViewModel is supported, and any other class throws IllegalArgumentException.
        modelClass.isAssignableFrom(SearchViewModel::class.java) -> SearchViewModel(opener = this)
        else -> throw IllegalArgumentException(StringLookup.lookup(49593) + modelClass.simpleName)
    }

    override fun attach(host: NavigationHost) {
        super.attach(host)
        onStop()
    }

    override fun onChildDismissed(child: ScreenNode) {
        super.onChildDismissed(child)
        // Only dismissals of FileChooserDelegate children trigger the rating request, which
        // receives the tracker function as a method reference.
        if (child is FileChooserDelegate) helperFactory.requestRating(ImpactFeedTracker::trackArticleClosed)
    }

    override fun openUri(uri: URI) {
        val config = DialogConfig.StandardDialogConfig(
            message = ToolbarConfig.AppearanceConfig(
                titleAppearance = LayoutIds3.toolbarLayout,
                backButtonStyle = ToolbarConfig.ButtonStyle.CLOSE
            ))
        // The file chooser is wrapped with asNested inside the NestedNavigator scope before being
        // added as a child.
        addChild(with(NestedNavigator) { FileChooserDelegate(activity, uri, config).asNested() })
    }
}
