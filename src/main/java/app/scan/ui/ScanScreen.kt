package app.scan.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.scan.viewmodel.ScanViewModel
import app.ui.status.ViewContent

/** The scan result screen: [ViewContent] under the name that the navigation routes call. */
@Composable
fun ScanScreen(viewModel: ScanViewModel, modifier: Modifier = Modifier) =
    ViewContent(viewModel = viewModel, modifier = modifier)
