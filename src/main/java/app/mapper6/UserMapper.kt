package app.mapper6

import app.model10.DocumentLinks
import app.model8.UrlParts

/** Converts document links into the URL parts model. */
fun DocumentLinks.toModel(): UrlParts = UrlParts(
    title = header,
    path = downloadLinkText,
    query = preContractLinkText,
    fragment = preContractLink,
)
