package app.mapper6

import app.model10.AccountLimitsSummary
import app.model8.ItemGroup
import app.util.toDateModel

/** Converts an account limits summary into the item group model. */
fun AccountLimitsSummary.toModel(): ItemGroup = ItemGroup(
    items = availableLimits.map { it.toDateModel() },
    expanded = isJointAccount,
    header = summaryWording.toModel(),
)
