package section

import app.icon.AlertModel
import app.icon.ListItemView
import kotlinx.collections.immutable.ImmutableList
import ui.banner.Banner

/** One section of detail rows: an [AlertModel] with [adjustment] as its header icon and [rows] as its items. */
@Suppress("FunctionName")
fun DetailSection(
    adjustment: ListItemView.Icon? = null,
    rows: ImmutableList<Banner.BannerContent>,
): AlertModel = AlertModel(label = adjustment, items = rows)
