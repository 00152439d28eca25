package listitem

import androidx.compose.foundation.layout.Column
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.alert.SettingsItem
import app.alert.SettingsItemRenderer

/** Draws [model] as a settings card ([SettingsItemRenderer.Render]), with its divider when asked. */
@Composable
fun ListItemUI(model: ListItemModel, modifier: Modifier = Modifier) {
    when (model) {
        is ListItemModel.Text -> Column(modifier = modifier) {
            SettingsItemRenderer.Render(
                item = SettingsItem.SwitchItem(
                    title = model.title,
                    subtitle = model.subtitle,
                    semantics = model.semantics,
                ),
            )
            if (model.showDivider) {
                HorizontalDivider()
            }
        }
    }
}
