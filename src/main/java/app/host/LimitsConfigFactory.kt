/*
 * Builds a LayoutParams from the given Resources, taking its kind from the account type of a label
 * built from those resources and its four numeric fields from integer resources.
 */
package app.host

import android.content.res.Resources
import app.config.ResourceLabelFactory
import app.layout3.LayoutParams
import app.strings.IntegerIds

object LimitsConfigFactory {
    fun createLimitsConfig(resources: Resources): LayoutParams {
        return LayoutParams(
            kind = ResourceLabelFactory.buildLabel(resources).accountType,
            columnCount = resources.getInteger(IntegerIds.internal_limit),
            rowCount = resources.getInteger(IntegerIds.fx_limit),
            gap = resources.getInteger(IntegerIds.chain_limit),
            padding = resources.getInteger(IntegerIds.number_limit)
        )
    }
}
