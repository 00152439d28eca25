package section

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.section.SectionModel

/** [app.section.Section], for the forms that import it from this package. */
@Composable
fun Section(data: SectionModel, modifier: Modifier = Modifier) = app.section.Section(data, modifier)

/** A settings screen's section: [app.section.Section] under the name those screens use. */
@Composable
fun SettingsSection(data: SectionModel, modifier: Modifier = Modifier) = app.section.Section(data, modifier)
