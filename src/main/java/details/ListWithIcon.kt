package details

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.button.ChipSpec
import app.icon.AlertModel
import app.ui4.ItemList
import kotlinx.collections.immutable.ImmutableList

/**
 * [app.ui4.ItemList] under the names the account screen uses: [header] above the [sections],
 * then the [entries] as chips.
 */
@Composable
fun ListWithIcon(
    header: @Composable () -> Unit,
    sections: List<AlertModel>,
    entries: ImmutableList<ChipSpec>,
    modifier: Modifier = Modifier,
) = ItemList(content = header, alerts = sections, chips = entries, modifier = modifier)
