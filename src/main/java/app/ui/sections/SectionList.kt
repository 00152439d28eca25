/*
 * Lays out section views top to bottom in a Column, leaving out sections that have no items. The
 * fold carries a flag that becomes true once a section has been drawn, and that flag decides
 * whether a spacer goes first.
 */
package app.ui.sections

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import app.icons.SpacerSizes
import app.section.SectionModel
import app.section.SectionView
import kotlinx.collections.immutable.ImmutableList

@Composable
fun SectionList(sections: ImmutableList<SectionModel>, modifier: Modifier = Modifier) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Empty sections are skipped; a spacer goes before every shown section but the first.
        sections.fold(false) { previous, sectionModel ->
            when {
                // An empty section returns the flag unchanged. For [A empty, B, C], B is drawn
                // without a spacer and C gets one.
                sectionModel.items.isEmpty() -> previous
                previous -> {
                    SpacerSizes.spacer2()
                    SectionView.Section(sectionModel)
                    true
                }
                else -> {
                    SectionView.Section(sectionModel)
                    true
                }
            }
        }
    }
}
