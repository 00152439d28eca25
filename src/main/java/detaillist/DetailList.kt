package detaillist

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.icon.ListItemView
import detailrow.DetailRow
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.toImmutableList
import ui.banner.Banner

/** A list of detail rows, drawn as [ListItemView.ListWithIcon] rows of title and value. */
object DetailList {
    @Composable
    fun Content(items: ImmutableList<DetailRow.Item>, modifier: Modifier = Modifier) =
        ListItemView.ListWithIcon(
            items = items.map { Banner.BannerContent(title = it.title, message = it.subtitle) }.toImmutableList(),
            modifier = modifier,
        )
}
