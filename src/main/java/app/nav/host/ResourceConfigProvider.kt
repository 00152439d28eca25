/*
 * Builds a SelectionState from the account type of a resource-derived label, followed by four
 * integer resources passed as positional arguments in first-to-fourth order.
 */
package app.nav.host

import android.content.res.Resources
import app.config.ResourceLabelFactory
import app.model11.SelectionState
import strings.IntegerRes

object ResourceConfigProvider {

    fun buildConfig(resources: Resources) = SelectionState(
        ResourceLabelFactory.buildLabel(resources).accountType,
        resources.getInteger(IntegerRes.selectionFirstValue),
        resources.getInteger(IntegerRes.selectionSecondValue),
        resources.getInteger(IntegerRes.selectionThirdValue),
        resources.getInteger(IntegerRes.selectionFourthValue)
    )
}
