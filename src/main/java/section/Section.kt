package section

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.section.SectionModel

/** [app.section.Section], for the forms that import it from this package. */
@Composable
fun Section(data: SectionModel, modifier: Modifier = Modifier) = app.section.Section(data, modifier)
