package app.ui.items

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.FontWeight
import app.finance.Resource
import app.ui.theme.AppDimensions
import app.ui.theme.AppTheme

/** A label and its value: the title and the category of a [Resource]. */
typealias ItemPair = Resource

/**
 * Shows each pair as its label above its bold value, one pair below the other; each pair is
 * announced as one node.
 */
@Composable
fun ItemPairList(items: List<ItemPair>, modifier: Modifier = Modifier) {
    Column(
        modifier = modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.spacedBy(AppDimensions.sizeDp16),
    ) {
        items.forEach { item ->
            Column(
                modifier = Modifier
                    .padding(horizontal = AppDimensions.contentPadding)
                    .semantics(mergeDescendants = true) { },
            ) {
                Text(text = item.title, style = AppTheme.typography.bodyMedium)
                Text(text = item.category, style = AppTheme.typography.bodyMedium, fontWeight = FontWeight.Bold)
            }
        }
    }
}
