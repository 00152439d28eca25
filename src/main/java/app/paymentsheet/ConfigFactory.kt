/*
 * Builds the sheet's ViewState from Android resources: one label object from ResourceLabelFactory,
 * three integer resources, one string resource and seven boolean resources, each read once per
 * call.
 */
package app.paymentsheet

import android.content.res.Resources
import app.approval.ViewState
import app.config.ResourceLabelFactory
import app.strings.BooleanIds
import app.strings.IntegerIds
import app.strings.StringIds

object ConfigFactory {
    fun createConfig(resources: Resources): ViewState {
        val label = ResourceLabelFactory.buildLabel(resources)

        // The hint string is trimmed and then uppercased, so " card " becomes "CARD"; Kotlin's
        // uppercase() ignores the device locale.
        return ViewState(
            config = label,
            limit = resources.getInteger(IntegerIds.themeResId),
            offset = resources.getInteger(IntegerIds.appBarLayoutId),
            total = resources.getInteger(IntegerIds.loadingLayoutId),
            label = resources.getString(StringIds.inputHint).trim().uppercase(),
            enabled = resources.getBoolean(BooleanIds.inputAllowed),
            selected = resources.getBoolean(BooleanIds.createAllowed),
            visible = resources.getBoolean(BooleanIds.editAllowed),
            flag = resources.getBoolean(BooleanIds.hideFields),
            locked = resources.getBoolean(BooleanIds.usePastDate),
            required = resources.getBoolean(BooleanIds.endOfDay),
            isEditable = resources.getBoolean(BooleanIds.hideSummary)
        )
    }
}
