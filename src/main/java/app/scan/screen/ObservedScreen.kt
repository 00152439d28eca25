package app.scan.screen

import androidx.compose.runtime.Composable
import app.scan.ScanViewModel

/** The document capture screen of [app.camera4.ObservedScreen], under the name the scan routes import. */
@Composable
fun ObservedScreen(viewModel: ScanViewModel) = app.camera4.ObservedScreen(viewModel)
