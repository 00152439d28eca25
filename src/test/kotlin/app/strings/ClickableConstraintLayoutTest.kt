package app.strings

import android.app.Application
import android.view.ContextThemeWrapper
import app.binding.adapters.applyActions
import app.binding.adapters.applyState
import app.toolbar.ToolbarAction
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * The document viewer's bottom sheet, as its binding hands it each toolbar state: a labelled
 * button inflates the dialog item (or, outlined, the button row) showing the state's label and
 * text, and Close inflates the icon pair, whose icons follow the page's navigation options.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ClickableConstraintLayoutTest {

    @Test
    fun eachToolbarStateShowsItsLayout() {
        val context = ContextThemeWrapper(RuntimeEnvironment.getApplication(), app.R.style.AppTheme)
        val sheet = ClickableConstraintLayout(context)

        sheet.applyState(ToolbarAction.LabelledButton(StringIds.primaryButton, additionalText = StringIds.secondaryButton))
        assertEquals(context.getString(StringIds.primaryButton), sheet.binding!!.button.text.toString())
        assertEquals(context.getString(StringIds.secondaryButton), sheet.binding!!.textView.text.toString())

        sheet.applyState(ToolbarAction.LabelledButton(StringIds.secondaryButton, useOutlinedButtonStyle = true))
        assertEquals(context.getString(StringIds.secondaryButton), sheet.binding!!.button.text.toString())

        sheet.applyState(ToolbarAction.Close)
        sheet.applyActions(null)
        assertFalse(sheet.inlineBinding!!.firstIcon.isEnabled)
    }
}
