package app.strings

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.carousel.Carousel
import java.net.URI

/**
 * Content of a [MenuView]: its items in a carousel of the view's size. A clicked item's link goes
 * to the link callback; scrolling back to the start calls the action callback, scrolling on the
 * close callback.
 */
class ListScreenContent(
    private val view: MenuView
) {
    @Composable
    fun content() {
        Carousel(
            targets = view.getItems(),
            onItemClick = { link -> view.getOnLinkClick()(URI.create(link)) },
            onAtStart = view.getOnAction(),
            onScrolled = view.getOnClose(),
            modifier = Modifier,
            size = view.getSize(),
        )
    }
}
