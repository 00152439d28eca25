/*
 * Builds a vertically scrolling screen inside a responsive container that shows an optional
 * caller-supplied block, then the section list, then one full-width button per chip spec, in that
 * order. Data passes from the caller's immutable lists straight into child composables, and the
 * only state held here is the remembered scroll state.
 */
package app.ui4

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

import app.button.ActionButton
import app.button.ChipSpec
import app.button.LoadingButton
import app.button.WindowSizeClass
import app.layout2.ResponsiveContainer
import app.section.SectionModel
import app.ui.sections.SectionList
import app.ui.theme.AppDimensions

import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf

object ItemListScreen {
    @Composable
    fun Content(
        sections: ImmutableList<SectionModel>,
        modifier: Modifier = Modifier,
        content: (@Composable () -> Unit)? = null,
        chips: ImmutableList<ChipSpec> = persistentListOf(),
    ) {
        // The caller's modifier is applied first and fillMaxSize is appended after it.
        ResponsiveContainer(modifier.fillMaxSize()) {
            // Because verticalScroll comes before padding, the 12dp padding belongs to the
            // scrolled content and moves with it.
            Column(
                modifier = Modifier
                    .verticalScroll(rememberScrollState())
                    .padding(AppDimensions.sizeDp12),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // When content is null no Box is emitted, so the 24dp bottom gap disappears and
                // the section list starts at the top.
                content?.let {
                    Box(
                        modifier = Modifier.padding(bottom = AppDimensions.sizeDp24),
                        contentAlignment = Alignment.TopStart
                    ) {
                        it()
                    }
                }
                app.ui.sections.SectionList(sections = sections, modifier = Modifier)
                // An empty chips list adds no buttons. Each chip starts from its item's own
                // modifier plus 32dp of top spacing, so consecutive chips are separated by that
                // gap.
                chips.forEach { spec ->
                    val chipModifier = spec.item.toModifier()
                        .padding(
                            start = AppDimensions.sizeDp4,
                            top = AppDimensions.sizeDp32,
                            end = AppDimensions.sizeDp4
                        )
                    // Only the Primary variant renders an ActionButton, and every other variant
                    // falls through to LoadingButton.
                    when (spec.variant) {
                        ChipSpec.ChipVariant.Primary -> ActionButton(
                            spec.item,
                            chipModifier,
                            WindowSizeClass.LargeFullWidth
                        )
                        else -> LoadingButton(
                            spec.item,
                            chipModifier,
                            WindowSizeClass.LargeFullWidth
                        )
                    }
                }
            }
        }
    }
}
