/*
 * Shows a vertically scrolling list of settings rows grouped into sections, or a centred message
 * when there are no sections. Each section may start with a label, and each entry becomes a
 * SwitchItem drawn by SettingsItemRenderer, with a click reporting the entry's title to the
 * caller.
 */
package app.ui4

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import app.alert.SettingsItemRenderer
import app.alert.SwitchItem
import app.icons.spacer3
import app.icons.spacer5
import app.layout2.responsiveWidth
import app.layout2.text
import app.ui.labels.labelRow
import app.ui.theme.sizeDp12
import app.ui.theme.sizeDp32
import kotlinx.collections.immutable.ImmutableList

@Composable
fun ItemList(
    items:ImmutableList<ItemSection>,
    onClick:(String)->Unit,
    modifier:Modifier = Modifier,
    title:String? = null,
){
    // Only the outer list is checked, so sections that all hold no entries still take this branch
    // and show just labels and spacing.
    if( items.isNotEmpty() ) {
        Column(
            modifier = modifier
                .verticalScroll(rememberScrollState())
                .fillMaxWidth()
                .responsiveWidth(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            items.forEach { section ->
                section.title?.let { title ->
                    spacer3()
                    labelRow(title = title)
                }
                section.items.forEachIndexed { index, data ->
                    if (index > 0) {
                        spacer5()
                    }
                    // The row shows subtitle and note, but a click passes title, so callers
                    // identify rows by a value that is not displayed.
                    val item = SwitchItem(
                        title = data.subtitle,
                        subtitle = data.note,
                        onClick = { onClick(data.title) },
                    )
                    SettingsItemRenderer.Render(
                        item,
                        modifier = Modifier
                            .padding(horizontal = sizeDp12)
                            .testTag(data.actionLabel)
                    )
                }
            }
            // A trailing spacer follows the last section.
            spacer3()
        }
    } else {
        // With no sections and a null title, nothing is drawn at all.
        title?.let {
            Column(
                modifier = modifier
                    .fillMaxSize()
                    .responsiveWidth(),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.Start
            ) {
                text(
                    it,
                    modifier = Modifier
                        .align(Alignment.CenterHorizontally)
                        .padding(horizontal = sizeDp32)
                )
            }
        }
    }
}
