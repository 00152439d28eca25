package errors

import androidx.compose.runtime.Composable

/** [app.error.showError], for the forms that import it from this package. */
@Composable
fun showError(e: Throwable?, onDismiss: () -> Unit): Unit? = app.error.showError(e, onDismiss)
