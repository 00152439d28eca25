/*
 * Shows a short snackbar whose message is capped at 60 characters, with a tinted background and
 * its text view limited to two lines.
 */
package app.ui.snackbar2

import android.content.Context
import android.view.View
import android.widget.TextView
import app.strings.ColorIds4
import app.strings.ViewIds
import com.google.android.material.snackbar.Snackbar

object SnackbarHelper {
    fun showTruncatedSnackbar(context: Context, view: View, message: String) {
        // A 75-character message keeps only its first 60 characters; a message of 60 or fewer is
        // shown whole.
        val textToShow = if (message.length > 60) {
            message.take(60)
        } else {
            message
        }

        val snackbar = Snackbar.make(view, textToShow, Snackbar.LENGTH_SHORT)
        snackbar.setBackgroundTint(context.getColor(ColorIds4.lh))

        // The non-null assertion throws if the snackbar view has no view with that id.
        val snackbarTextView = snackbar.view.findViewById<TextView>(ViewIds.eg)!!
        snackbarTextView.maxLines = 2

        snackbar.show()
    }
}
