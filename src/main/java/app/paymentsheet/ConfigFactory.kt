/*
 * Builds the ViewState that configures the payment sheet from app resources: a label from
 * ResourceLabelFactory, three integer ids, an input hint and seven boolean flags.
 */
package app.paymentsheet

import android.content.res.Resources
import app.approval.ViewState
import app.config.ResourceLabelFactory
import app.strings.BooleanIds
import app.strings.IntegerIds
import app.strings.StringIds

object ConfigFactory {
    /**
     * Each lookup throws Resources.NotFoundException if its id is missing. SheetHost calls this as
     * its default config, so it runs while the host is being constructed.
     */
    fun createConfig(resources: Resources): ViewState {
        val label = ResourceLabelFactory.buildLabel(resources)

        // Only the hint is changed: it is trimmed and upper-cased, so a resource value of " card
        // number " becomes "CARD NUMBER".
        return ViewState(
            config = label,
            themeResId = resources.getInteger(IntegerIds.themeResId),
            appBarLayoutId = resources.getInteger(IntegerIds.appBarLayoutId),
            loadingLayoutId = resources.getInteger(IntegerIds.loadingLayoutId),
            inputHint = resources.getString(StringIds.inputHint).trim().uppercase(),
            inputAllowed = resources.getBoolean(BooleanIds.inputAllowed),
            createAllowed = resources.getBoolean(BooleanIds.createAllowed),
            editAllowed = resources.getBoolean(BooleanIds.editAllowed),
            hideFields = resources.getBoolean(BooleanIds.hideFields),
            usePastDate = resources.getBoolean(BooleanIds.usePastDate),
            endOfDay = resources.getBoolean(BooleanIds.endOfDay),
            hideSummary = resources.getBoolean(BooleanIds.hideSummary)
        )
    }
}
