package app.mapper6

import app.model10.SummaryItem
import app.model8.Credentials

/** Converts a summary item into the credentials model. */
fun SummaryItem.toModel(): Credentials = Credentials(
    username = label,
    password = text,
)
