/*
 * Registers two composable destinations on a NavGraphBuilder, each pairing a route constant with
 * content from EditorScreen.DefaultContentProvider through ComposeNavGraph.addComposable.
 */
package app.navigation26

import androidx.navigation.NavGraphBuilder
import app.navigation13.ComposeNavGraph
import app.navigation26.ScreenComposables as EditorScreen

object ScreenNavGraph {

    fun registerScreens(nav: NavGraphBuilder) {
        ComposeNavGraph.addComposable(builder = nav, route = SectionHeader.ScreenBTag, content = EditorScreen.DefaultContentProvider.primaryContent())
        ComposeNavGraph.addComposable(builder = nav, route = ModelLoader.SettingsTestTags, content = EditorScreen.DefaultContentProvider.secondaryContent())
    }
}
