package app.pages

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.font.FontWeight
import app.data4.StatusRecord
import app.listrow.ListRow
import app.listrow.ListRowModel
import app.result.Result2
import app.rows.RowModel
import app.ui.theme.AppDimensions
import app.ui.theme.AppTheme

/**
 * A titled list of the export records in [result]. Every state of [result] carries the latest
 * record list as its value (the start and failure states keep the previous one), so the rows
 * always show the last known records; [itemContent] turns each record into its row.
 */
@Composable
internal fun ResultListSection(
    title: String,
    result: Result2,
    itemContent: @Composable (StatusRecord) -> RowModel.Item,
    modifier: Modifier = Modifier,
) {
    val records = (result.value as? List<*>)?.filterIsInstance<StatusRecord>().orEmpty()
    Column(modifier = modifier) {
        Text(
            text = title,
            modifier = Modifier.padding(horizontal = AppDimensions.screenPadding),
            style = AppTheme.typography.body.copy(fontWeight = FontWeight.Bold),
        )
        records.forEach { record ->
            val row = itemContent(record)
            ListRow.Show(
                ListRowModel.Standard(
                    title = row.title,
                    subtitle = row.subtitle,
                    onClick = row.onClick,
                ),
                row.tag?.let { Modifier.testTag(it) } ?: Modifier,
            )
        }
    }
}
